/* Replacement for the anywheresoftware.b4a runtime: a class module. */
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		@Override
		public BA getBA() {
			return ba;
		}
	}
}
