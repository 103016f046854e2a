// Stand-in (tests only) for the native GL ES 2.0 calls of android.opengl.GLES20: a Robolectric shadow.
package branerio.hundreddoors.gl;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric's ShadowGLES20 answers only the int[] forms of glGetShaderiv/glGetProgramiv/glGenTextures;
 * libGDX's AndroidGL20 uses the IntBuffer forms, whose natives return nothing, so every shader
 * "fails to compile". This adds the IntBuffer forms. All other GLES20 natives stay no-ops.
 */
@Implements(GLES20.class)
public class ShadowGLES20Status extends ShadowGLES20 {
    private static int buffers;
    private static int textures;

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    /** Native glGetString would return null; libGDX calls .contains() on GL_EXTENSIONS. */
    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0 robolectric";
            case GLES20.GL_VENDOR: return "robolectric";
            case GLES20.GL_RENDERER: return "no-op";
            case GLES20.GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
            default: return "";
        }
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer ids) {
        for (int i = 0; i < n; i++) ids.put(ids.position() + i, ++buffers);
    }

    @Implementation
    protected static void glGenTextures(int n, IntBuffer ids) {
        for (int i = 0; i < n; i++) ids.put(ids.position() + i, 1000 + ++textures);
    }
}
