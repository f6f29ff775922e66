/*
 * Lets JAX-RS turn a request parameter into any enum by its constant name, ignoring case and the
 * surrounding spaces, and write the constant's name back.
 */
package org.lorrerel.pollen.rest.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;

import jakarta.ws.rs.ext.ParamConverter;
import jakarta.ws.rs.ext.ParamConverterProvider;
import jakarta.ws.rs.ext.Provider;

/**
 * Converts enum-typed parameters from their constant name in any case.
 */
@Provider
public class PollenConverterProvider implements ParamConverterProvider {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {

        // Returning null tells JAX-RS this provider has no converter for a type that is not an
        // enum.
        if (!rawType.isEnum()) {
            return null;
        }
        return new ParamConverter<T>() {

            @Override
            public T fromString(String value) {

                // A null or blank value gives null; otherwise " visible " becomes VISIBLE, and a
                // name with no matching constant makes Enum.valueOf throw
                // IllegalArgumentException. ROOT keeps upper-casing independent of the server's
                // locale.
                return value == null || value.isBlank() ? null
                        : (T) Enum.valueOf((Class) rawType, value.trim().toUpperCase(Locale.ROOT));
            }

            @Override
            public String toString(T value) {

                // Writes the exact constant name, which fromString reads back.
                return ((Enum<?>) value).name();
            }
        };
    }
}
