/*
 * Wraps the Retrofit interface ApiRetrofit with one method per remote operation, using the
 * apiRetrofit field inherited from ApiSkeleton. The list getters run their request immediately on
 * the calling thread and unwrap the resource list from the response body. The other methods return
 * the Observable or Single from the interface, so their request starts only when something
 * subscribes. Reads of a single question datum, person, questionnaire form, user, questionnaire
 * datum, question form, or a person found by alias also call fetchLinks on each emitted model
 * before it reaches the subscriber.
 */
package dev.nortatia.sts.android.data.remote.generated;

import com.velnotro.ApiSkeleton;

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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class Api extends ApiSkeleton<ApiRetrofit> {

    /**
     * The base URL is handed to ApiSkeleton unchanged, and this class adds no state of its own.
     */
    public Api(String baseUrl) { super(baseUrl); }

    /**
     * execute() sends the request synchronously and blocks until the response arrives, so this
     * must run off the Android main thread. Network failures surface through the throws Exception
     * clause. The decoded body is a wrapper whose getResources() yields the list.
     */
    public List<QuestionData> getQuestionDatas(String authorization) throws Exception
    {
        return apiRetrofit.getQuestionDatas(authorization).execute().body().getResources();
    }

    public List<Person> getPersons(String authorization) throws Exception
    {
        return apiRetrofit.getPersons(authorization).execute().body().getResources();
    }

    public List<QuestionnaireForm> getQuestionnaireForms(String authorization) throws Exception
    {
        return apiRetrofit.getQuestionnaireForms(authorization).execute().body().getResources();
    }

    /**
     * Unlike the other list getters, this one takes no authorization value, matching the interface
     * method, which declares no Authorization header.
     */
    public List<User> getUsers() throws Exception
    {
        return apiRetrofit.getUsers().execute().body().getResources();
    }

    public List<QuestionnaireData> getQuestionnaireDatas(String authorization) throws Exception
    {
        return apiRetrofit.getQuestionnaireDatas(authorization).execute().body().getResources();
    }

    public List<QuestionForm> getQuestionForms(String authorization) throws Exception
    {
        return apiRetrofit.getQuestionForms(authorization).execute().body().getResources();
    }

    /**
     * The Observable emits a whole array per response rather than one item per intake. The id
     * fills the path of the person's intake endpoint.
     */
    public Observable<ScheduledIntakeAndAnswers[]> getIntakes(String authorization,String id) throws Exception
    {
        return apiRetrofit.getScheduledIntakes(authorization,id);
    }

    /**
     * Create calls return the response decoded as the model type, without a fetchLinks step.
     */
    public Observable<QuestionData> createQuestionData(String authorization, QuestionData model) throws Exception
    {
        return apiRetrofit.createQuestionData(authorization, model);
    }

    public Observable<QuestionData> getQuestionData(String authorization, String id) throws Exception
    {
        // doOnNext runs fetchLinks on each emitted item before the subscriber sees it. Any
        // exception it throws is swallowed, so the item is still delivered whether or not
        // fetchLinks completed.
        return apiRetrofit.getQuestionData(authorization, id)
                            .doOnNext(questionData -> {
                                try {
                                    questionData.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    /**
     * Passes id and model straight to the PUT call. The Observable emits the response body decoded
     * as a QuestionData, and fetchLinks is not called on it.
     */
    public Observable<QuestionData> updateQuestionData(String authorization,String id, QuestionData model) throws Exception
    {
        return apiRetrofit.updateQuestionData(authorization,id, model);
    }

    public void deleteQuestionData(String authorization,String id) throws Exception
    {
        apiRetrofit.deleteQuestionData(authorization, id);
    }

    public Observable<Person> createPerson(Person model) throws Exception
    {
        return apiRetrofit.createPerson(model);
    }

    public Observable<Person> getPerson(String id) throws Exception
    {
        // Same fetchLinks step as getQuestionData, but this request carries no authorization
        // value.
        return apiRetrofit.getPerson(id)
                            .doOnNext(person -> {
                                try {
                                    person.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    public Observable<Person> updatePerson(String id, Person model) throws Exception
    {
        return apiRetrofit.updatePerson(id, model);
    }

    public void deletePerson(String id) throws Exception
    {
        apiRetrofit.deletePerson(id);
    }

    public Observable<QuestionnaireForm> createQuestionnaireForm(QuestionnaireForm model) throws Exception
    {
        return apiRetrofit.createQuestionnaireForm(model);
    }

    public Observable<QuestionnaireForm> getQuestionnaireForm(String id) throws Exception
    {
        return apiRetrofit.getQuestionnaireForm(id)
                            .doOnNext(questionnaireForm -> {
                                try {
                                    questionnaireForm.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    public Observable<QuestionnaireForm> updateQuestionnaireForm(String id, QuestionnaireForm model) throws Exception
    {
        return apiRetrofit.updateQuestionnaireForm(id, model);
    }

    public void deleteQuestionnaireForm(String id) throws Exception
    {
        apiRetrofit.deleteQuestionnaireForm(id);
    }

    public Observable<User> createUser(User model) throws Exception
    {
        return apiRetrofit.createUser(model);
    }

    public Observable<User> getUser(String id) throws Exception
    {
        return apiRetrofit.getUser(id)
                            .doOnNext(user -> {
                                try {
                                    user.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    public Observable<User> updateUser(String id, User model) throws Exception
    {
        return apiRetrofit.updateUser(id, model);
    }

    public void deleteUser(String id) throws Exception
    {
        apiRetrofit.deleteUser(id);
    }

    public Observable<QuestionnaireData> createQuestionnaireData(String authorization,QuestionnaireData model) throws Exception
    {
        return apiRetrofit.createQuestionnaireData(authorization,model);
    }

    public Observable<QuestionnaireData> getQuestionnaireData(String authorization,String id) throws Exception
    {
        return apiRetrofit.getQuestionnaireData(authorization,id)
                            .doOnNext(questionnaireData -> {
                                try {
                                    questionnaireData.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    public Observable<QuestionnaireData> updateQuestionnaireData(String authorization,String id, QuestionnaireData model) throws Exception
    {
        return apiRetrofit.updateQuestionnaireData(authorization,id, model);
    }

    public void deleteQuestionnaireData(String authorization, String id) throws Exception
    {
        apiRetrofit.deleteQuestionnaireData(authorization, id);
    }

    public Observable<QuestionForm> createQuestionForm(QuestionForm model) throws Exception
    {
        return apiRetrofit.createQuestionForm(model);
    }

    public Observable<QuestionForm> getQuestionForm(String id) throws Exception
    {
        return apiRetrofit.getQuestionForm(id)
                            .doOnNext(questionForm -> {
                                try {
                                    questionForm.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    public Observable<QuestionForm> updateQuestionForm(String id, QuestionForm model) throws Exception
    {
        return apiRetrofit.updateQuestionForm(id, model);
    }

    public void deleteQuestionForm(String id) throws Exception
    {
        apiRetrofit.deleteQuestionForm(id);
    }

    /**
     * Returns a Single that emits the raw response body. The id is sent as the questionDataId part
     * of the multipart request, next to the file part.
     */
    public Single<ResponseBody> uploadFile(String authorization,String id, MultipartBody.Part file) throws Exception
    {
        return apiRetrofit.upload(authorization,id, file);
    }

    /**
     * Looks the person up by the alias query parameter instead of by id, then applies the same
     * fetchLinks step.
     */
    public Observable<Person> getPersonByAlias(String alias) throws Exception
    {
        return apiRetrofit.getPersonByAlias(alias)
                            .doOnNext(person -> {
                                try {
                                    person.fetchLinks();
                                } catch (Exception e){}
                            });
    }

    /**
     * Unlike getPerson, this takes an authorization value and skips fetchLinks. The Person from
     * the complete endpoint is passed on exactly as decoded.
     */
    public Observable<Person> getPersonWithQuestionnaireFormsById(String authorization,String id) throws Exception
    {
        return apiRetrofit.getPersonWithQuestionnaireFormsById(authorization,id);
    }

    /**
     * The auth-related calls return Single, so each emits exactly one AuthResponse or an error.
     */
    public Single<AuthResponse> registerAnonymous(RegistrationRequest model) throws Exception
    {
        return apiRetrofit.registerAnonymous(model);
    }

    public Single<AuthResponse> getAuth(String authorization) throws Exception
    {
        return apiRetrofit.getAuth(authorization);
    }

    /**
     * token and scope go into the query string of a POST, not into a header or the body.
     */
    public Single<AuthResponse> authenticate(String token, String scope) throws Exception
    {
        return apiRetrofit.authenticate(token, scope);
    }

    /**
     * Sends the current authorization value as a header and yields a new AuthResponse. Nothing
     * here stores the result, so callers must keep the refreshed token themselves.
     */
    public Single<AuthResponse> refreshAuthToken(String authorization) throws Exception
    {
        return apiRetrofit.refreshAuthToken(authorization);
    }

}
