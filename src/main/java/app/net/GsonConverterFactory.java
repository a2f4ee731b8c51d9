/*
 * Lets Retrofit convert request and response bodies with one shared Gson instance, reading and
 * writing in lenient mode. For each declared type the factory asks Gson for a TypeAdapter and
 * wraps it in a converter. The request converter writes JSON as UTF-8 into an in-memory buffer.
 * The response converter parses the body's character stream and closes the body afterwards.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    /**
     * Builds a factory with a default Gson, so none of the null or date settings that
     * RetrofitClient configures apply here.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Rejects a null Gson at construction, so the converters built later never hold one.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // TypeToken keeps generic arguments, so a type such as List<TabBean> gets the matching
        // element adapter.
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonConverterFactory.JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonConverterFactory.JsonResponseBodyConverter(this.gson, adapter);
    }

    public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final MediaType mediaType;
        private final Charset utf8;
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.mediaType = MediaType.parse("application/json; charset=UTF-8");
            this.utf8 = Charset.forName("UTF-8");
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer encodes the JSON text as UTF-8 straight into the okio buffer.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), this.utf8);
            JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
            jsonWriter.setLenient(true);
            this.adapter.write(jsonWriter, value);
            // Closing flushes the characters still held in the OutputStreamWriter into the buffer.
            // Without this step, readByteString could return a truncated or empty body.
            jsonWriter.close();
            return RequestBody.create(this.mediaType, buffer.readByteString());
        }
    }

    public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The reader wraps charStream, which decodes the body using the charset from the
            // response's content type.
            JsonReader jsonReader = this.gson.newJsonReader(value.charStream());

            T result;
            try {
                // Lenient parsing accepts input that strict JSON rejects, such as unquoted names
                // or single-quoted strings.
                jsonReader.setLenient(true);
                result = this.adapter.read(jsonReader);
            } finally {
                // The finally block releases the connection even when parsing throws, and the
                // exception still reaches the caller.
                value.close();
            }
            return result;
        }
    }
}
