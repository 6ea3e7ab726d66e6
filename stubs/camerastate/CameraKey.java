// Stand-in for CameraX's camera registry key: a camera id plus the owner it was opened for.
package camerastate;

public final class CameraKey {
    public final String id;
    public final Object owner;

    public CameraKey(String id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraKey && ((CameraKey) o).id.equals(id) && java.util.Objects.equals(((CameraKey) o).owner, owner);
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + java.util.Objects.hashCode(owner);
    }
}
