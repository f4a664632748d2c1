/*
 * Declares one method per HTTP verb, each taking a URL and an e_2 value and returning a nullable
 * Object; get also takes a String of data, while patch, post and put take a JSONObject body.
 */
package app.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import sb.e_2;

public interface HttpClient {
    @Nullable
    Object delete(@NonNull String url, @NonNull e_2 client);

    @Nullable
    Object get(@NonNull String url, @NonNull String data, @NonNull e_2 client);

    @Nullable
    Object patch(@NonNull String url, @NonNull JSONObject body, @NonNull e_2 client);

    @Nullable
    Object post(@NonNull String url, @NonNull JSONObject body, @NonNull e_2 client);

    @Nullable
    Object put(@NonNull String url, @NonNull JSONObject body, @NonNull e_2 client);
}
