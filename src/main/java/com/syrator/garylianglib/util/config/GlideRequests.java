/*
 * A RequestManager subclass that narrows every request-building return type to GlideRequest and
 * its own type, so chained calls keep those types. The load_ methods and the as, asBitmap, asGif,
 * asDrawable and download methods cast the superclass result; those casts depend on as() returning
 * GlideRequest. Stored request options are kept as GlideOptions.
 */
package com.syrator.garylianglib.util.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  /**
   * Each load overload forwards by argument type to a numbered load_ method below, which calls
   * RequestManager's load of that type; both return the GlideRequest.
   */
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return load_2(bitmap);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return load_3(drawable);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return load_5(uri);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable File file) {
    return load_6(file);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Integer integer) {
    return load_7(integer);
  }

  /**
   * The Object overload catches any model type without a narrower overload.
   */
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Object object) {
    return load_10(object);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String string) {
    // The load_ numbers do not follow the order of the overloads; String goes to load_4.
    return load_4(string);
  }

  /**
   * Deprecated like the URL load it wraps.
   */
  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return load_8(url);
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
    return load_9(bytes);
  }

  /**
   * All four arguments go unchanged to RequestManager.
   */
  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
    // Merges the given options into the current defaults and returns this manager, narrowed so
    // chaining stays typed.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Builds a GlideRequest directly from this manager's glide and context fields, so the
    // superclass methods that go through as() yield GlideRequest, and the casts in this class rely
    // on that.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // Relies on as() above to make the superclass result a GlideRequest.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @CheckResult
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * Each load_ method calls the superclass load of the same argument type and narrows its result;
   * the overloads above only forward here.
   */
  @CheckResult
  public GlideRequest<Drawable> load_2(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @CheckResult
  public GlideRequest<Drawable> load_3(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @CheckResult
  public GlideRequest<Drawable> load_4(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @CheckResult
  public GlideRequest<Drawable> load_5(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @CheckResult
  public GlideRequest<Drawable> load_6(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @CheckResult
  public GlideRequest<Drawable> load_7(@Nullable Integer integer) {
    return (GlideRequest<Drawable>) super.load(integer);
  }

  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> load_8(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @CheckResult
  public GlideRequest<Drawable> load_9(@Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  @CheckResult
  public GlideRequest<Drawable> load_10(@Nullable Object object) {
    return (GlideRequest<Drawable>) super.load(object);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options already of type GlideOptions are stored as they are; any other RequestOptions are
    // applied onto a new GlideOptions first, so the stored options are GlideOptions in both
    // branches.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
    // Unlike applyDefaultRequestOptions, this replaces the defaults instead of merging into them.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  @CheckResult
  public GlideRequest<File> downloadOnly() {
    // Narrows the download-only request, whose result is a File, to GlideRequest.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  @CheckResult
  public GlideRequest<File> download(@Nullable Object object) {
    // Same as downloadOnly but with the model already set to the given object.
    return (GlideRequest<File>) super.download(object);
  }

  @Override
  @CheckResult
  public GlideRequest<File> asFile() {
    // A request whose resource type is File.
    return (GlideRequest<File>) super.asFile();
  }
}
