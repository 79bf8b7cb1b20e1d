/*
 * Holds the liveness check and enrollment endpoints apart from APIService, in a second Retrofit
 * interface built the same way, each returning a Single of its converted response.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.apiservies;

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck;
import com.gallaza.gallazaSdk.liveness.domain.model.LivenessCheckResponseModel;
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel;
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Single;

public interface APIServiceOptional {
    @Headers("Content-Type: application/json")
    @POST("liveliness/verify/v3")
    Single<LivenessCheckResponseModel> checkLiveliness(@Body LivenessCheck livenessCheck);

    /**
     * Uses the v4 enrollment path, while the check above uses v3.
     */
    @Headers("Content-Type: application/json")
    @POST("liveliness/enrollment/v4")
    Single<LivenessEnrollmentResponseModel> enrollUserLiveness(
            @Body LivenessEnrollmentModel livenessEnrollmentModel);
}
