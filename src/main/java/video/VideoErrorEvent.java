package video;

/** A queued video player error, sent with code "VideoError". */
public class VideoErrorEvent {
   public final String message;

   public VideoErrorEvent(String message) {
      this.message = message;
   }
}
