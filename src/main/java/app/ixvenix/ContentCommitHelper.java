package app.ixvenix;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Passes content committed by an input method on to a View as received content. */
public final class ContentCommitHelper implements InputConnectionCompat.OnCommitContentListener {

  public final View view;

  public ContentCommitHelper(View view) {
    this.view = view;
  }

  @Override
  public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
    // The extra step runs only on API 25 and later with INPUT_CONTENT_GRANT_READ_URI_PERMISSION
    // set in flags. If it throws, nothing is delivered and false is returned.
    if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
      try {
        inputContentInfo.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo unwrappedInputContentInfo =
          (InputContentInfo) inputContentInfo.unwrap();
      // Copy into a new Bundle so the caller's opts are not changed when the extra is added.
      opts =
          opts == null
              ? new Bundle()
              : new Bundle(opts);
      opts.putParcelable(
          "androidx.core.view.extra.INPUT_CONTENT_INFO",
          unwrappedInputContentInfo);
    }

    ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
    // The builder picks the platform ContentInfo on API 31 and later, and its own copy before.
    ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
    builder.setLinkUri(inputContentInfo.getLinkUri());
    builder.setExtras(opts);
    ContentInfoCompat payload = builder.build();
    // Success is reported only when performReceiveContent returns null.
    return ViewCompat.performReceiveContent(view, payload) == null;
  }
}
