// Stand-in for JSR-184 Mobile 3D Graphics, which this host lacks: it keeps the values it is given and draws nothing.
package javax.microedition.m3g;

public class Graphics3D {
    private static Graphics3D instance;
    private Object target;
    private int[] viewport;
    private Camera camera;
    private Transform cameraTransform;

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
        this.target = target;
    }

    public void releaseTarget() {
        target = null;
    }

    public void setViewport(int x, int y, int width, int height) {
        viewport = new int[] {x, y, width, height};
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
        cameraTransform = transform;
    }

    public void render(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance, Transform transform) {
    }
}
