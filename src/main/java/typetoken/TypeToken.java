/*
 * Holds a Java type in canonical form together with its raw class and a cached hash, so tokens can
 * be compared and used as keys. Tokens come either from the static get factories or from the
 * protected constructor, which reads the first type argument of the runtime class's generic
 * superclass. Equality, hashing and toString all go through the canonical type.
 */
package typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeToken<T> {
    final int hashCode;
    final Type type;
    final Class<? super T> rawType;

    protected TypeToken() {
        Type superclass = this.getClass().getGenericSuperclass();
        // A plain Class as superclass means no type argument was given, so there is nothing to
        // capture.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            // Only the first type argument is used; canonicalizing lets tokens built in different
            // ways compare equal.
            this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
            this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
            // Both type and hash are final, so the hash is computed once.
            this.hashCode = this.type.hashCode();
        }
    }

    private TypeToken(Type type) {
        // A null type is rejected by checkNotNull before canonicalizing.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<T>((Type) cls);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    public final int hashCode() {
        return this.hashCode;
    }

    public final boolean equals(Object obj) {
        // Compares canonical types with $Gson$Types.equals, not raw classes, so tokens with
        // different type arguments differ.
        return obj instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
