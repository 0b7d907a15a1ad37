// Host stand-in for the device's GPU: Robolectric loads javax.* uninstrumented, and android-all's
// EGLContext reaches native EGL code the host lacks. This one answers with no display (false and
// null to every EGL call), so callers such as the image cropper's texture-size check take their
// defaults. It comes first on the test class path, before android-all.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null);
    }

    public abstract GL getGL();
}
