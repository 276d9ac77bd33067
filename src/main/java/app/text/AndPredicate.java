/*
 * Combines a list of predicates with logical AND. It tests them in list order and stops at the
 * first false; an empty list yields true.
 */
package app.text;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate<T> implements Predicate<T>, Serializable {
    public final List<? extends Predicate<? super T>> components;

    public AndPredicate(List<? extends Predicate<? super T>> list) {
        // The list is kept by reference, so later changes to it change results, equals and
        // hashCode.
        this.components = list;
    }

    @Override
    public boolean apply(T t) {
        for (int i = 0; i < this.components.size(); i++) {
            if (!components.get(i).apply(t)) {
                return false;
            }
        }
        return true;
    }


    public boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate other = (AndPredicate) obj;
            return components.equals(other.components);
        }
        return false;
    }


    public int hashCode() {
        // A fixed offset on the list's hash keeps hashCode consistent with equals, which compares
        // the lists in order.
        return components.hashCode() + 306654252;
    }


    public String toString() {
        // Produces text such as Predicates.and(p,q), using each component's toString.
        StringBuilder sb = new StringBuilder("Predicates.");
        sb.append("and");
        sb.append('(');
        Iterator<? extends Predicate<? super T>> it = components.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (!first) {
                sb.append(',');
            }
            sb.append(next);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }


}
