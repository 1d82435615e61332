/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps one relative
 * path and verb to a call whose response body is read as BaseDto. Callers fill in query values or
 * a body object, then execute or enqueue the returned Call. A Retrofit Call can run only once per
 * instance. Paths carry no leading slash, so they resolve beneath a base URL ending in a slash.
 * Deletes that need a body use @HTTP with hasBody set, since plain @DELETE takes no body; the list
 * bodies there remove several items in one request.
 */
package com.selrolin.morbreeze.net;

import com.selrolin.morbreeze.model.AddBankCarCom;
import com.selrolin.morbreeze.model.ApplyDto;
import com.selrolin.morbreeze.model.ApplyStoreSubmit;
import com.selrolin.morbreeze.model.ApplyWithdrawalSubmit;
import com.selrolin.morbreeze.model.AppointmentSubmit;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.CarSubmitDto;
import com.selrolin.morbreeze.model.CollectionDeleteDto;
import com.selrolin.morbreeze.model.CommentSubmit;
import com.selrolin.morbreeze.model.ConfimOrderInfoDto;
import com.selrolin.morbreeze.model.ConfirmReceiptSumbit;
import com.selrolin.morbreeze.model.ConsigneeInfo;
import com.selrolin.morbreeze.model.EditConsigneeInfo;
import com.selrolin.morbreeze.model.FeedbackSubmit;
import com.selrolin.morbreeze.model.OrderInfoSumbit;
import com.selrolin.morbreeze.model.OrderRedySumbit;
import com.selrolin.morbreeze.model.RelpyDto;
import com.selrolin.morbreeze.model.ReplyDto;
import com.selrolin.morbreeze.model.ReportSub;
import com.selrolin.morbreeze.model.SekillDto;
import com.selrolin.morbreeze.model.SubmitAfterSales;
import com.selrolin.morbreeze.model.UserSubmit;
import com.syrator.garylianglib.model.BaseDto;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Primitive int and long query values are always sent, even when 0, while Retrofit leaves out a
 * null String query such as keyword or city. Two paths are each bound twice: product/channelList
 * without and with an id, and person/modifyUserInfo with either a map or a UserSubmit body, so a
 * change to either path must touch both methods. The Content-Type headers on GET methods only
 * label the request. Most bodies here are untyped maps, so this interface checks none of their
 * keys.
 */
public interface ApiService {

    /**
     * 用户登录接口
     */
    @Headers("Content-Type: application/json")
    @POST("security/login")
    Call<BaseDto> login(@Body Map<Object, Object> map);

    /**
     * 用户注册
     */
    @Headers("Content-Type: application/json")
    @POST("security/register")
    Call<BaseDto> register(@Body Map<Object, Object> map);

    /**
     * 忘记密码
     */
    @Headers("Content-Type: application/json")
    @POST("security/password/forget")
    Call<BaseDto> forgetPassword(@Body Map<Object, Object> map);

    /**
     * 忘记密码修改密码
     */
    @Headers("Content-Type: application/json")
    @PUT("security/forget/edit/password")
    Call<BaseDto> editForgetPassword(@Body Map<Object, Object> map);

    /**
     * 头像上传
     */
    @Headers("Content-Type: application/json")
    @POST("upload/avatar")
    Call<BaseDto> uploadAvatar(@Body Map<Object, Object> map);

    /**
     * 资讯列表获取
     */
    @GET("message/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getMessageList(@Query("type") int type,
                                 @Query("pageNo") int pageNo,
                                 @Query("pageSize") int pageSize);

    /**
     * 资讯详情获取
     */
    @GET("message/info")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getMessageInfo(@Query("id") int id);

    /**
     * 退出登录
     */
    @Headers("Content-Type: application/json")
    @POST("security/logout")
    Call<BaseDto> logout();

    /**
     * 获取用户信息
     */
    @GET("person/userInfo")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getUserInfo();

    /**
     * 首页页面获取
     */
    @GET("home/app/index")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getHomeIndex();

    /**
     * 关于我们
     */
    @GET("aboutus/info")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getAboutUs();

    /**
     * 购物车列表获取
     */
    @GET("shoppingcart/list")
    Call<BaseDto> getShoppingCartList();

    /**
     * 通道列表
     */
    @GET("product/channelList")
    Call<BaseDto> getChannelList();
    /**
     * 往购物车中添加商品
     */
    @POST("shoppingcart/add")
    Call<BaseDto> addToShoppingCart(@Body Map<Object, Object> map);

    /**
     * 取消绑定微信接口
     */
    @PUT("security/cancelBindWechat")
    Call<BaseDto> cancelBindWechat();

    /**
     * 余额获取
     */
    @GET("person/balance")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBalance();

    /**
     * 联系我们
     */
    @GET("contactus/info")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getContactUs();

    /**
     * 订单页面未付款、未评估、未发货、未收货
     */
    @GET("order/statusCount")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getOrderStatusCount();

    /**
     * 行业列表
     */
    @GET("business/industry/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getIndustryList();

    /**
     * 商户H5链接获取
     */
    @GET("business/businessh5url")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBusinessH5Url();

    /**
     * 修改密码
     */
    @PUT("person/modifyPassword")
    Call<BaseDto> modifyPassword(@Body Map<Object, Object> map);

    /**
     * 银行卡列表
     */
    @GET("bankcard/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBankCardList();

    /**
     * 微信绑定发送验证码
     */
    @GET("msm/bindWechat")
    @Headers("Content-Type: application/json")
    Call<BaseDto> sendBindWechatSms(@Query("mobile") String mobile);

    /**
     * 社区专题获取
     */
    @GET("community/special")
    Call<BaseDto> getSpecialCommunity();

    /**
     * 秒杀列表
     */
    @GET("seckill/list")
    Call<BaseDto> getSeckillList();

    /**
     * 银行卡发送验证码
     */
    @GET("msm/bankcard")
    @Headers("Content-Type: application/json")
    Call<BaseDto> sendBankcardSms(@Query("mobile") String mobile);

    /**
     * 绑定银行卡
     */
    @Headers("Content-Type: application/json")
    @POST("bankcard/bindings")
    Call<BaseDto> bindBankCard(@Body AddBankCarCom com);

    /**
     * 请求修改密码的验收码
     */
    @GET("msm/modifyPassword")
    Call<BaseDto> sendModifyPasswordSms(@Query("mobile") String mobile);

    /**
     * 请求修改支付密码的验证码
     */
    @GET("msm/modifyPayPassword")
    Call<BaseDto> sendModifyPayPasswordSms(@Query("mobile") String mobile);

    /**
     * 社区申请
     */
    @POST("community/apply")
    Call<BaseDto> applyCommunity(@Body ApplyDto dto);

    /**
     * 商户申请
     */
    @POST("business/apply")
    Call<BaseDto> applyBusiness(@Body ApplyStoreSubmit submit);

    /**
     * 冻结金额明细
     */
    @GET("person/frozenAmount")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getFrozenAmount(@Query("pageNo") int pageNo,
                                  @Query("pageSize") int pageSize);

    /**
     * 余额账户明细
     */
    @GET("person/accountDetail")
    Call<BaseDto> getAccountDetail(@Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize);

    /**
     * 申请提现提交
     */
    @POST("person/applyWithdrawal")
    Call<BaseDto> applyWithdrawal(@Body ApplyWithdrawalSubmit vo);

    /**
     * 秒杀提交
     */
    @POST("seckill/submit")
    Call<BaseDto> submitSeckill(@Body SekillDto dto);

    /**
     * 秒杀商品信息获取
     */
    @GET("seckill/seckillProducts")
    Call<BaseDto> getSeckillProducts(
            @Query("id") int id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);


    /**
     * 提现详情获取
     */
    @GET("person/withdrawalInfo")
    Call<BaseDto> getWithdrawalInfo(@Query("id") long id);

    /**
     * 提现列表获取
     */
    @GET("person/withdrawalList")
    Call<BaseDto> getWithdrawalList(@Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize);

    /**
     * 申请产品预约
     */
    @POST("appointment/create")
    Call<BaseDto> createAppointment(@Body AppointmentSubmit vo);

    /**
     * 按 id 获取通道列表
     */
    @GET("product/channelList")
    Call<BaseDto> getProductChannel(@Query("id") long id);

    /**
     * 提交评论
     */
    @POST("comment/submit")
    Call<BaseDto> submitComment(@Body CommentSubmit submit);

    /**
     * 确认收货
     */
    @PUT("order/confirmReceipt")
    Call<BaseDto> confirmReceipt(@Body ConfirmReceiptSumbit submit);

    /**
     * 意见反馈提交
     */
    @Headers("Content-Type: application/json")
    @POST("feedback/submit")
    Call<BaseDto> submitFeedback(@Body FeedbackSubmit submit);

    /**
     * 积分明细获取
     */
    @GET("person/pointDetail")
    Call<BaseDto> getPointDetail(@Query("pageNo") int pageNo,
                                 @Query("pageSize") int pageSize);

    /**
     * 好友列表
     */
    @GET("person/friends")
    Call<BaseDto> getFriends(@Query("pageNo") int pageNo,
                             @Query("pageSize") int pageSize);

    /**
     * 邀请码（好友页分享）
     */
    @GET("person/shareFriend")
    Call<BaseDto> getShareFriend();

    /**
     * 消费券提交支付
     */
    @POST("pay/payVoucher")
    Call<BaseDto> payVoucher(@Body BalancePaySumbit vo);

    /**
     * 消费券列表获取
     */
    @GET("person/voucherDetail")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getVoucherDetail(@Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize);
    /**
     * 预约列表获取
     */
    @GET("appointment/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getAppointmentList(@Query("pageNo") int pageNo,
                                     @Query("pageSize") int pageSize);

    /**
     * 商户列表获取
     */
    @GET("business/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBusinessList(@Query("id") int id,
                                  @Query("city") String city,
                                  @Query("pageNo") int pageNo,
                                  @Query("pageSize") int pageSize);

    /**
     * 商品搜索和筛选
     */
    @GET("product/searchProduct")
    @Headers("Content-Type: application/json")
    Call<BaseDto> searchProduct(@Query("keyword") String keyword,
                                @Query("channelId") int channelId,
                                @Query("priceOrder") int priceOrder,
                                @Query("pageNo") int pageNo,
                                @Query("pageSize") int pageSize);

    /**
     * 门店搜索
     */
    @GET("business/search")
    @Headers("Content-Type: application/json")
    Call<BaseDto> searchBusiness(@Query("keyword") String keyword,
                                 @Query("city") String city,
                                 @Query("pageNo") int pageNo,
                                 @Query("pageSize") int pageSize);

    /**
     * 注册界面验证码发送
     */
    @GET("msm/register")
    @Headers("Content-Type: application/json")
    Call<BaseDto> registerSms(@Query("mobile") String mobile);

    /**
     * 手机号码发送验证码
     */
    @GET("mobile/code")
    @Headers("Content-Type: application/json")
    Call<BaseDto> requestMobileCode(@Query("mobile") String mobile);

    /**
     * 预览订单
     */
    @POST("order/preview")
    Call<BaseDto> previewOrder(@Body OrderInfoSumbit vo);

    /**
     * 提交订单
     */
    @POST("order/submit")
    Call<BaseDto> submitOrder(@Body ConfimOrderInfoDto vo);

    /**
     * 秒杀预览订单
     */
    @POST("seckill/preview")
    Call<BaseDto> previewSeckillOrder(@Body OrderRedySumbit vo);

    /**
     * 移除地址
     */
    @HTTP(path = "consigneeInfo/remove", method = "DELETE", hasBody = true)
    Call<BaseDto> removeConsignee(@Body Map<Object, Object> map);

    /**
     * 移除订单
     */
    @HTTP(path = "order/remove", method = "DELETE", hasBody = true)
    Call<BaseDto> removeOrder(@Body RelpyDto vo);

    /**
     * 删除选中的购物车商品
     */
    @HTTP(path = "shoppingcart/remove", method = "DELETE", hasBody = true)
    Call<BaseDto> removeCartItems(@Body List<CarSubmitDto> list);

    /**
     * 移除选中的社区动态
     */
    @HTTP(path = "person/removecommunity", method = "DELETE", hasBody = true)
    Call<BaseDto> removeCommunityItems(@Body List<RelpyDto> list);

    /**
     * 更新购物车
     */
    @PUT("shoppingcart/modify/sku")
    Call<BaseDto> modifyCartSku(@Body Map<Object, Object> map);

    /**
     * 更新购物车中商品的数量
     */
    @PUT("shoppingcart/modify/quantity")
    Call<BaseDto> modifyCartQuantity(@Body Map<Object, Object> map);

    /**
     * 修改支付密码
     */
    @PUT("person/modifyPayPassword")
    Call<BaseDto> modifyPayPassword(@Body Map<Object, Object> map);

    /**
     * 修改用户信息，如用户名、性别，
     */
    @PUT("person/modifyUserInfo")
    Call<BaseDto> modifyUserInfo(@Body Map<Object, Object> map);

    /**
     * 修改用户信息（对象提交）
     */
    @PUT("person/modifyUserInfo")
    Call<BaseDto> submitUserInfo(@Body UserSubmit submit);

    /**
     * 社区发表点赞
     */
    @PUT("community/like")
    Call<BaseDto> likeCommunity(@Query("id") int id);

    /**
     * 取消点赞
     */
    @PUT("community/cancellike")
    Call<BaseDto> cancelLikeCommunity(@Query("id") int id);

    /**
     * 评论点赞
     */
    @PUT("community/commentlike")
    Call<BaseDto> likeComment(@Query("id") int id);

    /**
     * 评论踩
     */
    @PUT("community/commentdislike")
    Call<BaseDto> dislikeComment(@Query("id") int id);

    /**
     * 添加收藏
     */
    @POST("favorite/product")
    Call<BaseDto> addFavoriteProduct(@Body Map<Object, Object> map);


    /**
     * 校验验证码
     */
    @POST("person/checkMobileCode")
    Call<BaseDto> checkMobileCode(@Body Map<Object,Object> map);
    /**
     * 移除收藏的商品
     */
    @HTTP(method = "DELETE", path = "favorite/product", hasBody = true)
    Call<BaseDto> removeFavoriteProducts(@Body List<CollectionDeleteDto> list);

    /**
     * 获取产品详情
     */
    @GET("product/detail")
    Call<BaseDto> getProductDetail(@Query("id") int id);

    /**
     * 余额提交支付
     */
    @POST("pay/balance")
    Call<BaseDto> payBalance(@Body BalancePaySumbit balancePaySumbit);
    /**
     * 获取订单列表
     */
    @GET("order/list")
    Call<BaseDto> getOrderList(@Query("status") int status,
                               @Query("pageNo") int pageNo,
                               @Query("pageSize") int pageSize);

    /**
     * 获取订单详情
     */
    @GET("order/info")
    Call<BaseDto> getOrderInfo(@Query("id") int id);

    /**
     * 取消订单
     */
    @PUT("order/cancelOrder")
    @Headers("Content-Type: application/json")
    Call<BaseDto> cancelOrder(@Body Map<Object, Object> map);

    /**
     * 秒杀产品详情
     */
    @GET("seckill/productdetail")
    Call<BaseDto> getSeckillProductDetail(@Query("id") int id);

    /**
     * 获取地址列表
     */
    @GET("consigneeInfo/list")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getConsigneeList(@Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize);

    /**
     * 修改地址
     */
    @PUT("consigneeInfo/edit")
    @Headers("Content-Type: application/json")
    Call<BaseDto> editConsignee(@Body EditConsigneeInfo info);

    /**
     * 添加地址
     */
    @POST("consigneeInfo/add")
    @Headers("Content-Type: application/json")
    Call<BaseDto> addConsignee(@Body ConsigneeInfo body);

    /**
     * 设置默认地址
     */
    @PUT("consigneeInfo/isDefault")
    @Headers("Content-Type: application/json")
    Call<BaseDto> setDefaultConsignee(@Body Map<Object, Object> map);

    /**
     * 向阿里服务端请求支付的数据
     */
    @POST("pay/alipay")
    Call<BaseDto> payAlipay(@Body Map<Object, Object> map);

    /**
     * 向微信服务端请求支付的数据
     */
    @POST("pay/wechat")
    Call<BaseDto> payWechat(@Body Map<Object, Object> map);

    /**
     * 获取订单物流信息
     */
    @GET("order/logist")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getOrderLogist(@Query("id") int id);

    /**
     * 获取订单支付信息
     */
    @GET("pay/payOrder")
    Call<BaseDto> payOrder(@Query("id") int id);

    /**
     * 获取门店信息
     */
    @GET("business/info")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBusinessInfo(@Query("id") int id);

    /**
     * 上传社区图片
     */
    @POST("upload/community")
    Call<BaseDto> uploadCommunityImage(@Body Map<Object, Object> map);

    /**
     * 上传图片
     */
    @POST("upload/image")
    Call<BaseDto> uploadImage(@Body Map<Object, Object> map);

    /**
     * 申请售后信息获取
     */
    @GET("order/applyAfterSale")
    Call<BaseDto> getApplyAfterSale(@Query("id") int id);

    /**
     * 根据通道获取产品列表
     */
    @GET("product/app/channelId")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getProductsByChannel(@Query("id") int id,
                                       @Query("pageNo") int pageNo,
                                       @Query("pageSize") int pageSize);

    /**
     * 退货/售后提交
     */
    @POST("order/afterSale")
    Call<BaseDto> submitAfterSales(@Body SubmitAfterSales submitAfterSales);


    /**
     * 售后列表
     */
    @GET("aftersale/list")
    Call<BaseDto> getAfterSaleList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 售后详情
     */
    @GET("aftersale/info")
    Call<BaseDto> getAfterSaleInfo(@Query("id") int id);

    /**
     * 微信三方登录
     */
    @POST("security/authorization/login")
    Call<BaseDto> authorizationLogin(@Body Map<Object, Object> map);

    /**
     * 检查版本
     */
    @GET("person/systemUpdate/latest")
    Call<BaseDto> getLatestSystemUpdate(@Query("type") int type);

    /**
     * 订单搜索
     */
    @GET("order/search")
    Call<BaseDto> searchOrder(@Query("key") String key,
                              @Query("pageNo") int pageNo,
                              @Query("pageSize") int pageSize);

    /**
     * 商户商品列表获取
     */
    @GET("business/productlist")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBusinessProductList(@Query("id") int id,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * 社区获取
     */
    @GET("community/communitylist")
    Call<BaseDto> getCommunityList(@Query("id") int id,
                                   @Query("pageNo") int pageNo,
                                   @Query("pageSize") int pageSize);

    /**
     * 微信绑定
     */
    @PUT("security/bindWechat")
    Call<BaseDto> bindWechat(@Body Map<Object, Object> map);

    /**
     * 商户商品详情获取
     */
    @GET("business/productinfo")
    @Headers("Content-Type: application/json")
    Call<BaseDto> getBusinessProductInfo(@Query("id") int id);

    /**
     * 社区我评论的或者我发表的
     */
    @GET("person/communitylist")
    Call<BaseDto> getPersonCommunityList(@Query("audit") int audit,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * 社区动态查看
     */
    @GET("community/view")
    Call<BaseDto> getCommunityView(@Query("id") int id);

    /**
     * 社区评论发表
     */
    @POST("community/comment")
    Call<BaseDto> commentCommunity(@Body ReplyDto vo);

    /**
     * 社区举报
     */
    @POST("community/report")
    Call<BaseDto> reportCommunity(@Body ReportSub vo);

    /**
     * 评论列表
     */
    @GET("community/commentlist")
    Call<BaseDto> getCommunityCommentList(@Query("id") int id,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize);

    /**
     * 收藏列表
     */
    @GET("favorite/product/list")
    Call<BaseDto> getFavoriteProductList(@Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * 获取评论列表
     */
    @GET("comment/list")
    Call<BaseDto> getCommentList(@Query("id") int id,
                                 @Query("pageNo") int pageNo,
                                 @Query("pageSize") int pageSize);
}
