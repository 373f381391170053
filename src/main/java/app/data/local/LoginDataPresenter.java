/*
 * Defines an abstract store for data taken from a login response, such as states, banks, security
 * questions, services, sliders, airlines and providers. Each kind of data has a setter, and most
 * can be read back as an RxJava Flowable stream that subscribers observe. Only populate is
 * concrete: it splits one login result into its parts and hands each to its setter in a fixed
 * order. Implementations decide how the data is kept and when the streams emit. refresh and
 * clearData let callers reload or wipe the stored state.
 */
package app.data.local;

import com.dalverix.vuvaalifestyle.model.api.response.Airline;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.flight.search.SearchCriteria;

import java.util.List;

import io.reactivex.Flowable;

public abstract class LoginDataPresenter {


    public abstract Flowable<LoginPayload> getLoginPayload();



    public abstract Flowable<List<LoginResponse.DataBean.StatesBean>> getStates();




    public abstract Flowable<List<LoginResponse.DataBean.QuestionsBean>> getQuestions();


    public abstract Flowable<List<LoginResponse.DataBean.BanksBean>> getBanks();



    public abstract Flowable<List<LoginResponse.DataBean.Services>> getServices();

    public abstract Flowable<List<LoginResponse.DataBean.SlidersBean>> getSliders();

    public abstract Flowable<List<DataBundle>> getDataBundles();

    public abstract Flowable<List<SearchCriteria>> getProviders();

    public abstract Flowable<List<Airline>> getAirlines();

    /**
     * Emits an integer result code; what the values mean is left to the implementation.
     */
    public abstract Flowable<Integer> getResultCode();

    public abstract void refresh();


    /**
     * Calls the setters in a fixed order: payload first, then the lists. An implementation that
     * reacts to the payload therefore runs before any list is replaced. Null arguments go straight
     * to the setters, so each setter decides how to handle null.
     */
    public void populate(
            LoginPayload loginPayload,
            List<LoginResponse.DataBean.StatesBean> states,
            List<LoginResponse.DataBean.BanksBean> banks,
            List<LoginResponse.DataBean.QuestionsBean> questions,
            List<LoginResponse.DataBean.Services> services,
            List<LoginResponse.DataBean.BankTransferPreferencesBean> transferPrefs,
            List<LoginResponse.DataBean.SlidersBean> sliders) {

        setLoginPayload(loginPayload);
        setStates(states);
        setBanks(banks);
        setQuestions(questions);
        setServices(services);
        setTransferPreferences(transferPrefs);
        setSliders(sliders);
    }

    public abstract void clearData();

    public abstract void setLoginPayload(LoginPayload loginPayload);

    public abstract void setStates(List<LoginResponse.DataBean.StatesBean> states);

    public abstract void setBanks(List<LoginResponse.DataBean.BanksBean> banks);

    public abstract void setQuestions(List<LoginResponse.DataBean.QuestionsBean> questions);

    public abstract void setServices(List<LoginResponse.DataBean.Services> services);

    public abstract void setSliders(List<LoginResponse.DataBean.SlidersBean> sliders);

    public abstract void setAirlines(List<Airline> airlines);

    public abstract void setTransferPreferences(List<LoginResponse.DataBean.BankTransferPreferencesBean> transferPrefs);

    public abstract void setProviders(List<SearchCriteria> providers);

    public abstract void setProfile(ProfileDetails profileDetails);

    public abstract void setPayment(CacheAction paymentAction);

    public abstract void setCredentials(String dataText, String password);

    /**
     * Takes six strings by position; callers must keep the order email, first name, last name,
     * phone, mobile, bank.
     */
    public abstract void setContactDetails(String email, String firstName,
                                           String lastName, String phone, String mobile, String bank);
}
