/*
 * Declares the REST endpoints as Retrofit methods. Each annotation gives the HTTP verb and a path
 * resolved against the base URL. @Path and @Query values are substituted into the URL, @Body
 * objects are serialized by the configured converter, and @Header fills the Authorization header.
 * Collection reads return a Call that the caller executes, while single-resource endpoints return
 * RxJava Observable or Single, which needs an RxJava call adapter on the Retrofit instance. Api
 * maps its methods onto these.
 */
package dev.nortatia.sts.android.data.remote.generated;

import com.velnotro.annotation.Endpoint;

import dev.nortatia.sts.android.data.remote.generated.models.Persons;
import dev.nortatia.sts.android.data.remote.generated.models.QuestionDatas;
import dev.nortatia.sts.android.data.remote.generated.models.QuestionForms;
import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireDatas;
import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireForms;
import dev.nortatia.sts.android.data.remote.generated.models.Users;
import dev.nortatia.sts.android.data.remote.models.AuthResponse;
import dev.nortatia.sts.android.data.remote.models.Person;
import dev.nortatia.sts.android.data.remote.models.QuestionData;
import dev.nortatia.sts.android.data.remote.models.QuestionForm;
import dev.nortatia.sts.android.data.remote.models.QuestionnaireData;
import dev.nortatia.sts.android.data.remote.models.QuestionnaireForm;
import dev.nortatia.sts.android.data.remote.models.RegistrationRequest;
import dev.nortatia.sts.android.data.remote.models.ScheduledIntakeAndAnswers;
import dev.nortatia.sts.android.data.remote.models.User;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Endpoint("https://api.example")
public interface ApiRetrofit {

    /**
     * When the authorization value is null, Retrofit leaves the Authorization header out rather
     * than sending an empty one.
     */
    @GET("questionData")
    Call<QuestionDatas> getQuestionDatas(@Header("Authorization")String authorization);

    @GET("persons")
    Call<Persons> getPersons(@Header("Authorization")String authorization);

    @GET("questionnaireForms")
    Call<QuestionnaireForms> getQuestionnaireForms(@Header("Authorization")String authorization);

    /**
     * The users collection is declared without an Authorization header parameter, unlike the other
     * collection reads.
     */
    @GET("users")
    Call<Users> getUsers();

    @GET("questionnaireData")
    Call<QuestionnaireDatas> getQuestionnaireDatas(@Header("Authorization")String authorization);

    @GET("questionForms")
    Call<QuestionForms> getQuestionForms(@Header("Authorization")String authorization);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; the other paths in this interface are relative. A null Id is
     * rejected by Retrofit when the request is built.
     */
    @GET("/persons/{id}/getIntakes")
    Observable<ScheduledIntakeAndAnswers[]> getScheduledIntakes(@Header("Authorization")String authorization, @Path("id") String Id );

    @POST("questionData")
    Observable<QuestionData> createQuestionData(@Header("Authorization")String authorization, @Body QuestionData model);

    @GET("questionData/{id}")
    Observable<QuestionData> getQuestionData(@Header("Authorization")String authorization,@Path("id") String Id );

    @PUT("questionData/{id}")
    Observable<QuestionData> updateQuestionData(@Header("Authorization")String authorization, @Path("id") String id, @Body QuestionData model);

    @DELETE("questionData/{id}")
    Observable<QuestionData> deleteQuestionData(@Header("Authorization")String authorization, @Path("id") String id);

    /**
     * The plain create, read, update and delete calls for persons, questionnaire forms, users and
     * question forms take no authorization parameter. The matching calls for questionData and
     * questionnaireData all do.
     */
    @POST("persons")
    Observable<Person> createPerson(@Body Person model);

    @GET("persons/{id}")
    Observable<Person> getPerson(@Path("id") String Id );

    @PUT("persons/{id}")
    Observable<Person> updatePerson(@Path("id") String id, @Body Person model);

    @DELETE("persons/{id}")
    Observable<Person> deletePerson(@Path("id") String id);

    @POST("questionnaireForms")
    Observable<QuestionnaireForm> createQuestionnaireForm(@Body QuestionnaireForm model);

    @GET("questionnaireForms/{id}")
    Observable<QuestionnaireForm> getQuestionnaireForm(@Path("id") String Id );

    @PUT("questionnaireForms/{id}")
    Observable<QuestionnaireForm> updateQuestionnaireForm(@Path("id") String id, @Body QuestionnaireForm model);

    @DELETE("questionnaireForms/{id}")
    Observable<QuestionnaireForm> deleteQuestionnaireForm(@Path("id") String id);

    @POST("users")
    Observable<User> createUser(@Body User model);

    @GET("users/{id}")
    Observable<User> getUser(@Path("id") String Id );

    @PUT("users/{id}")
    Observable<User> updateUser(@Path("id") String id, @Body User model);

    @DELETE("users/{id}")
    Observable<User> deleteUser(@Path("id") String id);

    @POST("questionnaireData")
    Observable<QuestionnaireData> createQuestionnaireData(@Header("Authorization")String authorization, @Body QuestionnaireData model);

    @GET("questionnaireData/{id}")
    Observable<QuestionnaireData> getQuestionnaireData(@Header("Authorization")String authorization,@Path("id") String Id );

    @PUT("questionnaireData/{id}")
    Observable<QuestionnaireData> updateQuestionnaireData(@Header("Authorization")String authorization, @Path("id") String id, @Body QuestionnaireData model);

    @DELETE("questionnaireData/{id}")
    Observable<QuestionnaireData> deleteQuestionnaireData(@Header("Authorization")String authorization, @Path("id") String id);

    @POST("questionForms")
    Observable<QuestionForm> createQuestionForm(@Body QuestionForm model);

    @GET("questionForms/{id}")
    Observable<QuestionForm> getQuestionForm(@Path("id") String Id );

    @PUT("questionForms/{id}")
    Observable<QuestionForm> updateQuestionForm(@Path("id") String id, @Body QuestionForm model);

    @DELETE("questionForms/{id}")
    Observable<QuestionForm> deleteQuestionForm(@Path("id") String id);

    @Multipart
    @POST("recording")
    Single<ResponseBody> upload(@Header("Authorization")String authorization,@Part("questionDataId") String questionDataId, @Part MultipartBody.Part file);

    /**
     * The alias is appended as a URL-encoded alias query parameter on a search path that returns
     * one Person.
     */
    @GET("persons/search/findOneByAlias")
    Observable<Person> getPersonByAlias(@Query("alias") String alias);

    /**
     * This path is relative, unlike the intake path above, so it keeps any path prefix of the base
     * URL.
     */
    @GET("persons/{id}/complete")
    Observable<Person> getPersonWithQuestionnaireFormsById(@Header("Authorization")String authorization, @Path("id") String Id );

    /**
     * Registration takes no authorization header. The RegistrationRequest is sent as the POST
     * body, and one AuthResponse comes back.
     */
    @POST("register-anonymous")
    Single<AuthResponse> registerAnonymous(@Body RegistrationRequest model);

    @GET("auth")
    Single<AuthResponse> getAuth(@Header("Authorization")String authorization);

    /**
     * Both values are query parameters on a POST with no body. Retrofit omits any query parameter
     * whose value is null.
     */
    @POST("persons/auth")
    Single<AuthResponse> authenticate(@Query("token") String token, @Query("scope") String scope);

    /**
     * Refresh is a GET whose only input is the Authorization header.
     */
    @GET("refresh-auth-token")
    Single<AuthResponse> refreshAuthToken(@Header("Authorization")String authorization );

}
