package com.ixvadex.weatherlibrary.weatherapi;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Gives Gson the JSON name a pojo field declares with ApiField, JsonField or c_2, else the field's
 * own name.
 */
public class JsonNameStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field field) {
        annotations.ApiField apiField = field.getAnnotation(annotations.ApiField.class);
        if (apiField != null)
            return apiField.value();
        json.JsonField jsonField = field.getAnnotation(json.JsonField.class);
        if (jsonField != null)
            return jsonField.value();
        ak.c_2 name = field.getAnnotation(ak.c_2.class);
        if (name != null)
            return name.a();
        return field.getName();
    }
}
