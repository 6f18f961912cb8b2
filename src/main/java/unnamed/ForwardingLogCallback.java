/*
 * Passes every call, with its arguments unchanged, to the delegate given at construction and
 * returns the delegate's results. The delegate field is public and can be replaced; a null
 * delegate makes each call throw NullPointerException.
 */
package unnamed;

import java.util.Map;

public final class ForwardingLogCallback implements ms.bd.c.m1.a {
   public ms.bd.c.m1.a delegate;

   public ForwardingLogCallback(ms.bd.c.m1.a delegate) {
      this.delegate = delegate;
   }

   @Override
   public void a(String s) {
      this.delegate.a(s);
   }

   @Override
   public void b(String s) {
      this.delegate.b(s);
   }

   @Override
   public void c(String s) {
      this.delegate.c(s);
   }

   @Override
   public void d(String s) {
      this.delegate.d(s);
   }

   @Override
   public void e(String s) {
      this.delegate.e(s);
   }

   @Override
   public String f() {
      return this.delegate.f();
   }

   @Override
   public Map<String, String> g(String s, byte[] bytes) {
      return this.delegate.g(s, bytes);
   }
}
