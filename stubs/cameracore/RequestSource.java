// Stand-in for CameraX's request source: hands requests to its processor.
package cameracore;

public final class RequestSource {
    public final Processor processor;

    public RequestSource(Processor processor) {
        this.processor = processor;
    }

    public Processor getProcessor() {
        return processor;
    }

    public interface Processor {
        void process(CameraRequest request);
    }
}
