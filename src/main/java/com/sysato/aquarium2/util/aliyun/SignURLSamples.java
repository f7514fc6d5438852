/*
 * Builds signed download URLs for one OSS object, whose bucket and key are fixed at construction,
 * and checks each URL by fetching it with a blocking OkHttp GET. The three getters take the same
 * path: sign the URL for one day, request it, return the URL on HTTP 200, log any other status,
 * and close the response body in finally. They differ on failure: getImageURL still returns the
 * stored URL, while the other two return the response's status message or "". Because execute()
 * blocks, callers must keep these methods off the Android main thread.
 */
package com.sysato.aquarium2.util.aliyun;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SignURLSamples {

    /**
     * Each getter keeps its last response in one of these fields so that its finally block can
     * close the body.
     */
    Response imageResponse;
    Response headResponse;
    Response videoResponse;
    /**
     * These hold the last signed URL for each getter and start empty, so a first call that fails
     * before signing yields "".
     */
    String imageUrl = "";
    String headUrl = "";
    String videoUrl = "";

    private OSS oss;
    private String buketname;
    private String objectkey;

    /**
     * getImageURL returns early when oss is null; the other methods call it directly.
     */
    public SignURLSamples(OSS oss,String buketname,String objectkey){
        this.oss = oss;
        this.buketname = buketname;
        this.objectkey = objectkey;
    }

    /**
     * Get the image address
     * @return  image address
     */
    public String getImageURL(){
        try {
            // With no client, this returns the stored URL unchanged, which is "" on a first call.
            if(oss == null){
                return imageUrl;
            }
            // The expiry is given in seconds, so 86400 keeps the URL valid for 24 hours.
            imageUrl = oss.presignConstrainedObjectURL(buketname,objectkey, 86400);

            Request getRequest = new Request.Builder().url(imageUrl).build();

            // The GET downloads the object only to confirm that the signed URL answers; the body
            // is never read.
            imageResponse = new OkHttpClient().newCall(getRequest).execute();
            if(imageResponse.code() != 200){
                Log.e("ImageURL", "get object failed, error code: " + imageResponse.code() + "error message: " + imageResponse.message());
            }else{
                return imageUrl;
            }

        } catch (IOException e) {
            Log.e("ROCK", "getImageURL_ERROR:"  +  e);
            e.printStackTrace();
        } catch (ClientException e) {
            e.printStackTrace();
        }finally {
            // Closing the body releases the connection back to OkHttp.
            if (imageResponse != null){
                imageResponse.body().close();
            }
        }
        // This is reached on a non-200 status or an exception, and it still returns the signed
        // URL, or the earlier or empty value if signing threw.
        return imageUrl;
    }

    /**
     * Get avatar address
     * @return    avatar address
     */
    public String getHeadURL(){
        try {
            headUrl = oss.presignConstrainedObjectURL(buketname,objectkey, 86400);
            //Get request
            Request getRequest = new Request.Builder().url(headUrl).build();

            headResponse = new OkHttpClient().newCall(getRequest).execute();
            //Judgment and use
            if(headResponse.code() == 200){
                return headUrl;
            }else{
                Logger.i("Head_URL:", "get object failed, error code: " + headResponse.code() + "error message: " + headResponse.message());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClientException e) {
            e.printStackTrace();
        }finally {
            if(headResponse != null){
                headResponse.body().close();
            }
        }
        // On failure this returns the HTTP status text rather than a URL, such as the reason
        // phrase of a 404, or "" when no response was stored.
        return headResponse != null?headResponse.message():"";
    }

    /**
     * Get video address
     * @return  video address
     */
    public String getVideoURL(){
        try {
            videoUrl = oss.presignConstrainedObjectURL(buketname,objectkey, 86400);
            //Get request
            Log.i("VideoURL",videoUrl+"??");
            Request getRequest = new Request.Builder().url(videoUrl).build();

            videoResponse = new OkHttpClient().newCall(getRequest).execute();
            if(videoResponse.code() == 200){
                return videoUrl;
            }else{
                Log.e("Video_URL", "get object failed, error code: " + videoResponse.code() + "error message: " + videoResponse.message());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClientException e) {
            e.printStackTrace();
        }finally {
            if(videoResponse != null){
                videoResponse.body().close();
            }
        }
        // This uses the same failure return as getHeadURL: the status text or "".
        return videoResponse != null?videoResponse.message():"";
    }

    public void presignPublicURL(){
        // Assembly generates a Public Object URL
        try {
            // Builds an unsigned URL, which the GET can only fetch if the object is publicly
            // readable.
            String url = oss.presignPublicObjectURL(buketname, objectkey);
            android.util.Log.d("signPublicURL", "get url: " + url);
            //Get request
            Request getRequest = new Request.Builder().url(url).build();

            Response response = new OkHttpClient().newCall(getRequest).execute();
            //returned http status code, 2xx indicates that the request is successful, and 4xx or 5xx indicates that the request failed
            if(response.code() == 200){
                // contentLength() is -1 when the server sends no length.
                android.util.Log.d("signPublicURL", "get object size: " + response.body().contentLength());
            }else{
                android.util.Log.e("signPublicURL", "get object failed, error code: " + response.code() + "error message: " + response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
