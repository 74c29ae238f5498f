package app.events;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/** Wrappers for platform APIs of newer Android versions. */
public abstract class ApiCompat {

    /** Does nothing. */
    public static void doNothing() {}

    /**
     * These calls refer to classes missing on older Android releases, so callers must check the
     * SDK level before calling any method here.
     */
    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /** Sets the text value of a translation request. */
    public static void setTranslationText(
        ViewTranslationRequest.Builder builder, TranslationRequestValue requestValue) {
      // The request is keyed by "android:text", the same key getTranslationText reads. The two
      // must match.
      builder.setValue("android:text", requestValue);
    }

    /** Returns the text value of a translation response. */
    public static TranslationResponseValue getTranslationText(
        ViewTranslationResponse viewTranslationResponse) {
      return viewTranslationResponse.getValue("android:text");
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
      // Returns the corner at the top-left position of these insets.
      return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
      // Returns the corner at the top-right position of these insets.
      return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    /**
     * Creates a {@link ViewTranslationRequest.Builder}.
     *
     * @param autofillId The autofill ID using for the request.
     * @param id The requestId using for the request.
     * @return a builder of a {@link ViewTranslationRequest}.
     */
    public static ViewTranslationRequest.Builder newTranslationRequest(
        AutofillId autofillId, long id) {
      // The id becomes the request id of the built request.
      return new ViewTranslationRequest.Builder(autofillId, id);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
      builder.setContainerMimeType(mimeType);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
      builder.setVideoFrameRate(videoFrameRate);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
      // Marks the track as turned off in the event.
      builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
      // Marks the track as turned on in the event.
      builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackChangeReason(
        TrackChangeEvent.Builder builder, int trackChangeReason) {
      // The reason is passed through without any range check.
      builder.setTrackChangeReason(trackChangeReason);
    }
}
