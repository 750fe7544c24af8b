package f.b.a;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the app's image-loader chain (an obfuscated wrapper around Glide, not served by any
 * registry). Each step hands on to the real Glide 4: u(view) = Glide.with(view), l(url) = load,
 * d() = circleCrop, S(res) = placeholder, i(res) = error, r0(view) = into.
 */
public final class c_2 {
  private final RequestManager manager;
  private RequestBuilder<Drawable> builder;

  private c_2(RequestManager manager) {
    this.manager = manager;
  }

  public static c_2 u(View view) {
    return new c_2(Glide.with(view));
  }

  public c_2 l(String url) {
    builder = manager.load(url);
    return this;
  }

  public c_2 d() {
    builder = builder.circleCrop();
    return this;
  }

  public c_2 S(int resId) {
    builder = builder.placeholder(resId);
    return this;
  }

  public c_2 i(int resId) {
    builder = builder.error(resId);
    return this;
  }

  public void r0(ImageView view) {
    builder.into(view);
  }
}
