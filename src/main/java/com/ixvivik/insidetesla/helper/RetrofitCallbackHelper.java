/*
 * Turns Retrofit replies into values on one shared LiveData field, data, which the caller
 * observes. getData unwraps the result field of a BaseResponse envelope, while getDataNoBase posts
 * the body as it is. Both set data to null when the body is missing, when reading it throws, or
 * when the call fails, so observers must treat null as an error, and a toast explains it. Because
 * one instance owns one data field, two calls given callbacks from the same helper overwrite each
 * other's values.
 */
package com.ixvivik.insidetesla.helper;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.enums.AppCodeType;
import com.ixvivik.insidetesla.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallbackHelper<T> {

    public MutableLiveData<T> data;

    public RetrofitCallbackHelper(){
        data = new MutableLiveData<>();
    }

    public Callback<BaseResponse<T>> getData() {
        return new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                try {
                    if (response.body() != null) {
                        // setValue is used here, so this relies on the callback arriving on the
                        // main thread, which Retrofit's Android default gives for enqueued calls.
                        data.setValue(response.body().result);
                    } else {
                        data.setValue(null);
                        showToastError("There was a problem retrieving data. Please try again later.", "GetData().onResponse error: response.body() is null; ");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    data.setValue(null);
                    showToastError("There was an error reading data. Please try again later.", "GetData().onResponse error: " + ex);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                // Data is cleared before the toast, so observers also receive null when the
                // connection fails.
                data.setValue(null);
                try {
                    throw new InterruptedException("InterruptedException onFailure; ");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    showToastError("There was an error establishing a connection. Please try again later.", "GetData().onFailure error: " + e);
                }
            }
        };
    }

    /**
     * Same handling as getData, for endpoints whose body is the value itself rather than an
     * envelope.
     */
    public Callback<T> getDataNoBase() {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                try {
                    if (response.body() != null) {
                        data.setValue(response.body());
                    } else {
                        data.setValue(null);
                        showToastError("There was a problem retrieving data. Please try again later.", "GetData().onResponse error: response.body() is null; ");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    data.setValue(null);
                    showToastError("There was an error reading data. Please try again later.", "GetData().onResponse error: " + ex);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                data.setValue(null);
                try {
                    throw new InterruptedException("InterruptedException onFailure; ");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    showToastError("There was an error establishing a connection. Please try again later.", "GetDataNoBase().onFailure error: " + e);
                }
            }
        };
    }

    /**
     * Shows the short user-facing text when the code type looked up by name is PRD or PRDAS.
     * Otherwise it shows the diagnostic text that includes exception details.
     */
    private void showToastError(String prdMessage, String otherMessage){
        if(AppCodeType.valueOf("prdas".toUpperCase()) == AppCodeType.PRD || AppCodeType.valueOf("prdas".toUpperCase()) == AppCodeType.PRDAS){
            Toast.makeText(App.getAppContext(), prdMessage, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(App.getAppContext(), otherMessage, Toast.LENGTH_LONG).show();
        }
    }
}
