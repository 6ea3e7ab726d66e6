// Stand-in for mobile_scanner's scan-failure listener: releases the frame, then reports the message.
package eb;

import java.util.concurrent.atomic.AtomicBoolean;

public final class m_2 implements tasks.OnFailureListener {
    public final s_2 scanner;
    public final AtomicBoolean closed;
    public final zc.p_2 bitmap;
    public final f0.u1_2 image;

    public m_2(s_2 scanner, AtomicBoolean closed, zc.p_2 bitmap, f0.u1_2 image) {
        this.scanner = scanner;
        this.closed = closed;
        this.bitmap = bitmap;
        this.image = image;
    }

    @Override
    public void onFailure(Exception e) {
        s_2.a(closed, bitmap, image);
        String msg = e.getLocalizedMessage();
        scanner.d.a(msg == null ? e.toString() : msg);
    }
}
