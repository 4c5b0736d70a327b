// Stand-in for retrofit2.covert.fastjson.FastJsonConverterFactory (not served): hands on to the fastjson jar's own
// Retrofit converter, com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory.
package retrofit2.covert.fastjson;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

public class FastJsonConverterFactory {

    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
