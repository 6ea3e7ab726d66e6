/*
 * States for switching a track output from forwarding samples to discarding them.
 */
package media.playback;

public enum DiscardState {
    PASS_THROUGH,

    DISCARD_AFTER_NEXT_SAMPLE_METADATA,

    DISCARDING
}
