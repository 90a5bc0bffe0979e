// Stand-in for the device's OpenGL ES driver, not a real one: there is no GPU here, so nothing is
// drawn. It gives what libGDX needs to build its shaders, meshes, textures and frame buffers: fresh
// non-zero names, compiled and linked programs, complete frame buffers, strings and limits;
// zero, false or nothing elsewhere.
package pl.talvolor.bubblebreaker.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public final class DeviceGL implements InvocationHandler {
	private int lastName;

	/** An OpenGL ES 2.0 stand-in. */
	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new DeviceGL());
	}

	/** The GL10 a GLSurfaceView hands its renderer, for the surface calls. */
	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new DeviceGL());
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glCreateShader":
		case "glCreateProgram":
		case "glGenBuffer":
		case "glGenTexture":
		case "glGenFramebuffer":
		case "glGenRenderbuffer":
			return ++lastName;
		case "glGenBuffers":
		case "glGenTextures":
		case "glGenFramebuffers":
		case "glGenRenderbuffers":
			IntBuffer names = (IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				names.put(names.position() + i, ++lastName);
			return null;
		case "glGetShaderiv":
		case "glGetProgramiv":
			int pname = (Integer) args[1];
			// Compiled and linked; no info log, and no active uniforms or attributes to list.
			boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
			((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), ok ? 1 : 0);
			return null;
		case "glGetIntegerv":
			IntBuffer params = (IntBuffer) args[1];
			params.put(params.position(), limit((Integer) args[0]));
			return null;
		case "glCheckFramebufferStatus":
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		case "glGetString":
			return string((Integer) args[0]);
		case "toString":
			return "DeviceGL";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == String.class) return "";
		return null;
	}

	private static int limit(int pname) {
		switch (pname) {
		case GL20.GL_MAX_TEXTURE_SIZE:
		case GL20.GL_MAX_RENDERBUFFER_SIZE:
			return 4096;
		case GL20.GL_MAX_TEXTURE_IMAGE_UNITS:
		case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
		case GL20.GL_MAX_VERTEX_ATTRIBS:
			return 16;
		}
		return 0;
	}

	private static String string(int name) {
		switch (name) {
		case GL20.GL_VERSION:
			return "OpenGL ES 2.0 (stand-in)";
		case GL20.GL_SHADING_LANGUAGE_VERSION:
			return "OpenGL ES GLSL ES 1.00";
		case GL20.GL_VENDOR:
			return "stand-in";
		case GL20.GL_RENDERER:
			return "no GPU";
		}
		return "";
	}
}
