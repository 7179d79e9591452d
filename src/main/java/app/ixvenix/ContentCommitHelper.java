package app.ixvenix;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import l0.j0_2;
import app.ixvenix.g_2;
import app.ixvenix.l_2;

/** Passes content committed by an input method on to a View as received content. */
public final class ContentCommitHelper implements g_2 {

  public final View view;

  public ContentCommitHelper(View view) {
    this.view = view;
  }

  @Override
  public final boolean a(l_2 inputContentInfo, int flags, Bundle opts) {
    // The extra step runs only on API 25 and later with bit 1 of flags set. If it throws, nothing
    // is delivered and false is returned.
    if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
      try {
        inputContentInfo.a.d();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo unwrappedInputContentInfo =
          (InputContentInfo) inputContentInfo.a.b();
      // Copy into a new Bundle so the caller's opts are not changed when the extra is added.
      opts =
          opts == null
              ? new Bundle()
              : new Bundle(opts);
      opts.putParcelable(
          "androidx.core.view.extra.INPUT_CONTENT_INFO",
          unwrappedInputContentInfo);
    }

    l_2.c_2 impl = inputContentInfo.a;
    ClipData clip = new ClipData(impl.a(), new ClipData.Item(impl.c()));
    l0.c_2.b_2 builder;
    if (Build.VERSION.SDK_INT >= 31) {
      builder = new l0.c_2.a_2(clip, 2);
    } else {
      builder = new l0.c_2.c_3(clip, 2);
    }
    builder.a(impl.e());
    builder.setExtras(opts);
    l0.c_2 payload = builder.build();
    // Success is reported only when j0_2.k returns null.
    return j0_2.k(view, payload) == null;
  }
}
