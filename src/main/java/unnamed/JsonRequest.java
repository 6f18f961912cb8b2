/*
 * Each subclass names one call through its key, method, params, headers and files. loadData reads
 * these, builds the URL, sends multipart, form POST or GET through OkHttpClientHelper, stores a
 * returned Authorization header, and hands the body to parseJson. By default parseJson uses Gson
 * with getResultType. loadData sets mCurrent before calling getParams, so paging params see the
 * requested page.
 */
package unnamed;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * One API call: the interface key under ApiConfig's root, the method (0 GET, 1 POST; files make it
 * a multipart POST), params, headers and paging. loadData runs it on the calling thread and parses
 * the reply with parseJson.
 */
public abstract class JsonRequest<T> {

    /**
     * Paging state for subclasses' getParams; loadData overwrites mCurrent on every call, so
     * setCurrent alone does not choose the page it fetches.
     */
    public int mCurrent = 1;
    public int mPageSize = 10;
    /**
     * Result type taken from the task's callback, for requests whose class does not name it.
     */
    public Type mResultType;

    public abstract String getInterfaceKey();

    public int getHttpRequestMethod() {
        return 0;
    }

    public RequestParams getParams() {
        return new RequestParams();
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public String[] getFileParamsName() {
        return null;
    }

    public List<File> getFiles() {
        return null;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        mCurrent = current;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public T parseJson(String json) {
        return new Gson().fromJson(json, getResultType());
    }

    public Type getResultType() {
        // Guava resolves JsonRequest's T against the runtime class. LevelPermissionRequest yields
        // RequestResult<List<LevelPermissionBean>>, but a generic anonymous subclass yields only
        // the variable.
        Type type = TypeToken.of(getClass()).resolveType(JsonRequest.class.getTypeParameters()[0]).getType();
        if (!isConcrete(type) && mResultType != null) {
            return mResultType;
        }
        return type instanceof TypeVariable ? RequestResult.class : type;
    }

    /**
     * True for a class other than raw RequestResult, or a parameterized type whose arguments are
     * all classes or concrete. RequestResult<List<String>> passes; RequestResult<T> and wildcards
     * fail.
     */
    public static boolean isConcrete(Type type) {
        if (type instanceof Class) {
            return type != RequestResult.class;
        }
        if (!(type instanceof ParameterizedType)) {
            return false;
        }
        for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
            if (!(arg instanceof Class) && !isConcrete(arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the request for the given page; with cache the reply may come from the HTTP cache.
     */
    public T loadData(int page, boolean cache) {
        mCurrent = page;
        String key;
        RequestParams params;
        // A second UnsatisfiedLinkError from the retry is not caught and reaches the caller.
        try {
            key = getInterfaceKey();
            params = getParams();
        } catch (UnsatisfiedLinkError e) {
            // The protocols' native getXxxKey() and getXxxSecret() methods live in this library,
            // loaded on first use.
            System.loadLibrary("getIKeyJni");
            key = getInterfaceKey();
            params = getParams();
        }
        try {
            // Encoding then restoring %2F escapes other characters but keeps path slashes, so
            // level/upgrade-records stays unchanged.
            String url = ApiConfig.getBaseUrl() + URLEncoder.encode(key, "UTF-8").replace("%2F", "/");
            OkHttpClientHelper client = new OkHttpClientHelper();
            Response response;
            List<File> files = getFiles();
            // Files override the method: a non-empty list always means multipart POST. Otherwise
            // only 1 gives a form POST and any other value a GET.
            if (files != null && !files.isEmpty()) {
                response = client.postMultipart(url, getHeaders(), params, files, getFileParamsName(), cache);
            } else if (getHttpRequestMethod() == 1) {
                response = client.postForm(url, getHeaders(), params, cache);
            } else {
                response = client.get(url, getHeaders(), params, cache);
            }
            try {
                // The server hands the login token (and its renewals) over in the Authorization header of its answer.
                String auth = response.header("Authorization");
                if (!StringFormatter.isBlankOrNull(auth)) {
                    DataCache.putString("Auth", auth);
                }
                // The body is read before finally closes the response; a missing or empty body
                // becomes an IOException carrying the status code.
                String body = response.body() == null ? "" : response.body().string();
                if (body.isEmpty()) {
                    throw new IOException("HTTP " + response.code());
                }
                return parseJson(body);
            } finally {
                response.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
