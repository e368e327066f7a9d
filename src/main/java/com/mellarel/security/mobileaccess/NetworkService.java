package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

/**
 * A JSON/HTTP client whose calls return Observables. The flags argument is a bitmask, and
 * REQUEST_DEFAULT (0) sets no bits.
 */
interface NetworkService {

    // Default MobileAccess request timeout in seconds
    int DEFAULT_REQUEST_TIMEOUT = 60;

    // Common representation of the default option
    int REQUEST_DEFAULT = 0x0;

    // When making this request, exclude any sensitive information from logs
    int REQUEST_SENSITIVE = 0x100;

    /**
     * Make a JSON request
     *
     * @param uri URI to request
     * @param method Method to execute
     * @param body Request body (optional)
     * @param flags Optional flags which influence the behaviour of the request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> request(URI uri, String method, JSONObject body, int flags);

    /**
     * Make a GET request using the default request options
     *
     * @param uri URI to request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> get(URI uri);

    /**
     * Make a GET request
     *
     * @param uri URI to request
     * @param flags Optional flags which influence the behaviour of the request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> get(URI uri, int flags);

    /**
     * Make a DELETE request using the default request options
     *
     * @param uri URI to request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> delete(URI uri);

    /**
     * Make a DELETE request
     *
     * @param uri URI to request
     * @param flags Optional flags which influence the behaviour of the request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> delete(URI uri, int flags);

    /**
     * Make a POST request using the default request options
     *
     * @param uri URI to request
     * @param body Request body (optional)
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> post(URI uri, JSONObject body);

    /**
     * Make a POST request
     *
     * @param uri URI to request
     * @param body Request body (optional)
     * @param flags Optional flags which influence the behaviour of the request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> post(URI uri, JSONObject body, int flags);

    /**
     * Make a thread-safe JSON request
     *
     * @param uri URI to request
     * @param method Method to execute
     * @param body Request body (optional)
     * @param flags Optional flags which influence the behaviour of the request
     * @return Observable JSON response
     */
    Observable<JsonHttpResponse> threadRequest(URI uri, String method, JSONObject body, int flags);

    /**
     * Make a request which can contain binary body and receive binary response data
     *
     * @param uri URI to request
     * @param method Method to execute
     * @param body Request body (optional)
     * @param headers Request headers (optional), if you want to send custom headers
     * @return Observable response
     */
    Observable<HttpResponse> dataRequest(URI uri, String method, byte[] body, Map<String, String> headers);

    /**
     * Make a thread-safe request which can contain binary body and receive binary response data
     *
     * @param uri URI to request
     * @param method Method to execute
     * @param body Request body (optional)
     * @param headers Request headers (optional), if you want to send custom headers
     * @return Observable response
     */
    Observable<HttpResponse> threadDataRequest(URI uri, String method, byte[] body, Map<String, String> headers);
}
