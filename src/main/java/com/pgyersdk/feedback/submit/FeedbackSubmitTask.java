/*
 * Sends a user feedback report as a multipart POST away from the UI thread and reports the outcome
 * to a Handler. The constructor stores the inputs and registers the context with AppContextHolder.
 * onPreExecute may show a progress dialog, and doInBackground builds and sends the request through
 * postFeedback. onPostExecute closes the dialog and finishes the screen when the context is a
 * FeedbackActivity. It then sends exactly one message: 20001 when the JSON response has code 0,
 * and 20002 in every other case.
 */
package com.pgyersdk.feedback.submit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.pgyersdk.core.AppContextHolder;
import com.pgyersdk.core.ResourceStrings;
import com.pgyersdk.feedback.FeedbackActivity;
import com.pgyersdk.params.CommonParams;
import com.pgyersdk.util.HttpRequestBuilder;
import com.pgyersdk.util.HttpUtils;
import com.pgyersdk.util.StringUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackSubmitTask extends AsyncTask<Void, Void, HashMap<String, String>> {

  private Handler handler;
  private ProgressDialog progressDialog;
  private String url;
  private String content;
  private List<String> images;
  private File audio;
  private boolean shouldShowProgress;
  private Context context;
  private String email;
  private String moreParams;

  public FeedbackSubmitTask(Context context, String email, String url, String content, List<String> images,
      File audio, Handler handler, String moreParams) {
    this.context = context;
    this.url = url;
    this.content = content;
    this.images = images;
    this.audio = audio;
    this.handler = handler;
    // Progress is shown by default. Because onPreExecute reads this flag, setShowProgress must be
    // called before execute to take effect.
    this.shouldShowProgress = true;
    this.email = email;
    this.moreParams = moreParams;

    // Save this context
    if (context != null) {
      AppContextHolder.setContext(context);
    }
  }

  /**
   * 是否显示提交时候的进度条，默认为true
   */
  public void setShowProgress(boolean shouldShowProgress) {
    this.shouldShowProgress = shouldShowProgress;
  }

  @Override
  protected void onPreExecute() {
    String progressMessage = ResourceStrings.getString(1061);
    // 显示进度对话框
    if ((progressDialog == null || !progressDialog.isShowing()) && shouldShowProgress) {
      progressDialog = ProgressDialog.show(context, "", progressMessage, true, false);
    }
  }

  @Override
  protected HashMap<String, String> doInBackground(Void... params) {
    return postFeedback();
  }

  @Override
  protected void onPostExecute(HashMap<String, String> result) {
    if (progressDialog != null) {
      try {
        progressDialog.dismiss();
        progressDialog = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The activity is finished before the handler gets the result, so the handler must not depend
    // on this activity still being alive.
    if (context instanceof FeedbackActivity) {
      ((Activity) context).finish();
    }

    try {
      String response = result.get("response");
      Message message = new Message();
      // When postFeedback fails, it returns a map without a "response" key. In that case the
      // result counts as a failure here.
      if (!StringUtils.isEmpty(response)) {
        JSONObject responseJson = new JSONObject(response);
        int statusCode = responseJson.getInt("code");
        if (statusCode == 0) {
          message.what = 20001;
        } else {
          message.what = 20002;
        }

      } else {
        // 提交失败
        message.what = 20002;
      }
      handler.sendMessage(message);
    } catch (Exception e) {
      Message message = new Message();
      message.what = 20002;
      handler.sendMessage(message);
    }
  }

  private HashMap<String, String> postFeedback() {
    HashMap<String, String> resultMap = new HashMap<String, String>();
    HttpURLConnection connection = null;

    try {
      Map<String, String> headerMap = CommonParams.build();
      headerMap.put("content", content);
      headerMap.put("mail", email);
      headerMap.put("moreParams", moreParams);
      // Convert String to Uri
      List<Uri> fileList = new ArrayList<Uri>();
      // A null image list throws inside the try block. The catch below turns that into an empty
      // result map, which onPostExecute reports as a failure.
      for (String image : images) {
        fileList.add(Uri.fromFile(new File(image)));
      }

      HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
      connection = requestBuilder.setRequestMethod("POST").setMultipartBody(headerMap, context, audio, fileList).build();

      // Start connect
      connection.connect();

      // Get result from server
      resultMap.put("status", String.valueOf(connection.getResponseCode()));
      // The "status" entry is stored, but onPostExecute reads only "response". If reading the body
      // throws, the map keeps the status without a response.
      resultMap.put("response", HttpUtils.readResponse(connection));

    } catch (Exception e) {
      e.printStackTrace();
      return resultMap;
    } finally {
      // The connection is released on both success and failure paths.
      if (connection != null) {
        connection.disconnect();
      }
    }
    return resultMap;
  }

}
