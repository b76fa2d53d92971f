/*
 * Static compareValues that forwards both arguments to BaseModel.compare.
 */
package unnamed;

@kotlin.u8b9
public final class ComparablesKt extends ComparableBase {
   public static final <T extends Comparable<?>> int compareValues(T a, T b) {
      return BaseModel.compare(a, b);
   }
}
