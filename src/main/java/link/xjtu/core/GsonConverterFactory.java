package link.xjtu.core;

import com.baoyz.treasure.Converter;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stores the preference objects as Gson JSON. A null value stays null both ways.
 */
public class GsonConverterFactory implements Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<Object, String> fromType(Type type) {
        return value -> value == null ? null : gson.toJson(value, type);
    }

    @Override
    public Converter<String, Object> toType(Type type) {
        return value -> value == null ? null : gson.fromJson(value, type);
    }
}
