// Stand-in for CameraX's camera-state consumer: takes each camera state event.
package consumers;

public interface CameraEventConsumer {
    void accept(camerastate.CameraStateEvent event);
}
