/*
 * Computes a request signature by collecting query and form parameters, joining their values in
 * ascending name order, appending a fixed suffix, and MD5-hashing the result. It returns an empty
 * string for a null request, or when MD5 is unavailable.
 */
package com.zalnelia.plant.api;

import android.support.v4.util.ArrayMap;

import com.utils.MD5;

import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class SignHelper {
    public static String createSign(Request request){
        if(request == null){
            return "";
        }
        // The comparator is plain natural String order, so names sort by UTF-16 code units, and
        // "B" comes before "a".
        TreeSet<String> paramNames = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        HttpUrl httpUrl = request.url();
        if(httpUrl != null){
            Set<String> paramNameSet = httpUrl.queryParameterNames();
            for(String name : paramNameSet) {
                paramNames.add(name);
                // queryParameter gives only the first value of a repeated name, and a form field
                // with the same name as a query parameter later overwrites it, while the TreeSet
                // keeps that name once.
                paramMap.put(name, httpUrl.queryParameter(name));
            }
        }
        if(request.body() instanceof FormBody){
            FormBody body = (FormBody)request.body();
            int bodySize = body == null ? 0 : body.size();
            for(int i = 0;i < bodySize;i ++) {
                String name = body.name(i);
                String value = body.value(i);
                paramNames.add(name);
                paramMap.put(name, value);
            }
        }
        Iterator<String> iterator = paramNames.iterator();
        StringBuilder validateParam = new StringBuilder();
        while (iterator.hasNext()){
            String name = iterator.next();
            String value = paramMap.get(name);
            // Only values are joined, with no separator between them; for example, b=2 and a=1
            // give "12". A parameter with no value appends "null".
            validateParam.append(value);
        }
        validateParam.append("YOUR_SIGN_SECRET");
        String sign = "";
        try {
            sign = MD5.encode(validateParam.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }
}
