// Stand-in for media3's MediaCodecAudioRenderer: U1 marks the audio position advancing, J1 dispatches its events.
package t2;

public final class j0_2 {
    public boolean U1;
    public final n3.f0_2 J1;

    public j0_2(n3.f0_2 eventDispatcher) {
        this.J1 = eventDispatcher;
    }
}
