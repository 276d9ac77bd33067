/*
 * Fixed-size List of Integer backed by an int array from index start up to end, boxing values on
 * read and unboxing them on write. The array is shared, so set writes through to it, subList
 * slices share it too, and changes made to the array elsewhere show up in the list. Indexes passed
 * to and returned by the list are relative to start.
 */
package app.primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

public final class IntArraySlice extends AbstractList implements RandomAccess, Serializable {
   public final int[] values;
   public final int start;
   public final int end;

   /**
    * Callers must pass 0 <= start <= end <= values.length; the values are stored as given, with no
    * checks and no copy.
    */
   public IntArraySlice(int[] values, int start, int end) {
      this.values = values;
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean contains(Object o) {
      if (o instanceof Integer) {
         int target = (Integer)o;
         for(int i = this.start; i < this.end; ++i) {
            if (this.values[i] == target) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Two slices are equal when their lengths and values match in order, whatever their offsets;
    * any other object goes to AbstractList's element-by-element comparison.
    */
   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof IntArraySlice) {
         IntArraySlice other = (IntArraySlice)o;
         int length = this.end - this.start;
         if (other.end - other.start != length) {
            return false;
         } else {
            for(int i = 0; i < length; ++i) {
               if (this.values[this.start + i] != other.values[other.start + i]) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return super.equals(o);
      }
   }

   @Override
   public final Object get(int index) {
      // The index is checked against the slice length rather than the array, so it cannot reach
      // values outside the range.
      Preconditions.checkElementIndex(index, this.end - this.start);
      return this.values[this.start + index];
   }

   @Override
   public final int hashCode() {
      // Same formula as List.hashCode with Integer elements, so equal lists hash alike: [1, 2]
      // gives (1*31+1)*31+2 = 994.
      int result = 1;

      for(int i = this.start; i < this.end; ++i) {
         result = result * 31 + this.values[i];
      }

      return result;
   }

   /**
    * Example: with values {9, 4, 7, 4} and start 1, indexOf(4) is 0 and lastIndexOf(4) is 2.
    */
   @Override
   public final int indexOf(Object o) {
      if (!(o instanceof Integer)) {
         return -1;
      } else {
         int target = (Integer)o;
         for(int i = this.start; i < this.end; ++i) {
            if (this.values[i] == target) {
               return i - this.start;
            }
         }

         return -1;
      }
   }

   @Override
   public final boolean isEmpty() {
      return false;
   }

   @Override
   public final int lastIndexOf(Object o) {
      if (!(o instanceof Integer)) {
         return -1;
      } else {
         int target = (Integer)o;
         for(int i = this.end - 1; i >= this.start; --i) {
            if (this.values[i] == target) {
               return i - this.start;
            }
         }

         return -1;
      }
   }

   @Override
   public final Object set(int index, Object element) {
      // A non-Integer element fails this cast with ClassCastException before anything is stored.
      Integer value = (Integer)element;
      Preconditions.checkElementIndex(index, this.end - this.start);
      index += this.start;
      int previous = this.values[index];
      // rejects null before storing
      value.getClass();
      this.values[index] = value;
      return previous;
   }

   @Override
   public final int size() {
      return this.end - this.start;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.end - this.start);
      // Equal bounds give Collections.emptyList(), which does not share the array.
      if (fromIndex == toIndex) {
         return Collections.emptyList();
      } else {
         int[] values = this.values;
         int start = this.start;
         // Bounds are shifted by start so the new slice indexes the same array.
         return new IntArraySlice(values, fromIndex + start, start + toIndex);
      }
   }

   @Override
   public final String toString() {
      // The initial capacity allows about five characters per element.
      StringBuilder builder = new StringBuilder((this.end - this.start) * 5);
      builder.append('[');
      builder.append(this.values[this.start]);

      for(int i = this.start + 1; i < this.end; ++i) {
         builder.append(", ");
         builder.append(this.values[i]);
      }

      builder.append(']');
      return builder.toString();
   }
}
