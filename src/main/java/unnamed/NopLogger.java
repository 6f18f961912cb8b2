/*
 * Implements the su4 logging contract with no effect. Every void override has an empty body, the
 * five boolean checks M, d, f, l and n each return false, and getName reports "NOP". The class
 * holds no state, so the one shared INSTANCE can serve every caller.
 */
package unnamed;

/**
 * Logger that discards all output.
 */
public class NopLogger extends su4 {
    /**
     * Fixed stream version id that Java serialization uses for this class.
     */
    public static final long serialVersionUID = -517220405410904473L;

    /**
     * One shared instance is enough because the class has no fields besides these constants.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final void D(String format, Object arg) {
    }

    @Override
    public final void E(String format, Object arg) {
    }

    @Override
    public final void J(String format, Object arg) {
    }

    @Override
    public final void K(String msg, Throwable t) {
    }

    @Override
    public final boolean M() {
        return false;
    }

    @Override
    public final void S(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void V(String format, Object arg) {
    }

    @Override
    public final void X(String format, Object arg) {
    }

    @Override
    public final void a(String msg) {
    }

    @Override
    public final void b(String msg, Throwable t) {
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final void e(String format, Object arg1, Object arg2) {
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final void f0(String msg) {
    }

    @Override
    public final void g(String msg) {
    }

    @Override
    public final void g0(String msg) {
    }

    /**
     * The only override that isn't final, so a subclass can report a different name.
     */
    @Override
    public String getName() {
        return "NOP";
    }

    @Override
    public final void i(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void i0(String msg) {
    }

    /**
     * Arguments are still evaluated at the call site, and for this and the other varargs overrides
     * an array is built, before the empty body runs.
     */
    @Override
    public final void k(String format, Object... arguments) {
    }

    @Override
    public final void k0(String format, Object... arguments) {
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final void m(String format, Object arg1, Object arg2) {
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final void o(String format, Object... arguments) {
    }

    @Override
    public final void p(String format, Object... arguments) {
    }

    @Override
    public final void q(String msg, Throwable t) {
    }

    @Override
    public final void r(String msg, Throwable t) {
    }

    @Override
    public final void s(String msg, Throwable t) {
    }

    @Override
    public final void u(String format, Object... arguments) {
    }

    @Override
    public final void v(String format, Object arg1, Object arg2) {
    }
}
