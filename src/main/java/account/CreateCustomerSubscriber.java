/*
 * Creates a Shopify customer account when subscribed to as a Flowable source. subscribe builds a
 * CustomerCreateInput from the stored email and password, sets the names and the marketing flag,
 * and wraps the input in a mutation. It then queues that mutation on the repository's GraphQL
 * client and passes the emitter to SignUpResultHandler. The request is sent once per subscription.
 */
package account;

import app.dispatch.CallbackDispatcher;
import app.graphql.GraphResultKt;
import app.graphql.QueryWriter;
import com.shopify.buy3.MutationGraphCall;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class CreateCustomerSubscriber implements FlowableOnSubscribe {


    public final String email;
    public final String password;
    public final String firstName;
    public final String lastName;
    public final AccountRepository repository;

    public CreateCustomerSubscriber(String email, String password, String firstName,
                                    String lastName, AccountRepository repository) {

        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.repository = repository;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // Email and password go through the input's constructor, while the names are set through
        // setters afterwards.
        final QueryWriter.CustomerCreateInput createCustomerInput = new QueryWriter.CustomerCreateInput(email, password);
        createCustomerInput.setFirstName(firstName);
        createCustomerInput.setLastName(lastName);
        // acceptsMarketing is set to Boolean.TRUE on every signup.
        createCustomerInput.setAcceptsMarketing(Boolean.TRUE);
        // The input is wrapped in a CallbackDispatcher, and QueryWriter.build turns that wrapper
        // into the mutation.
        final QueryWriter.MutationWriter mutation = QueryWriter.build(new CallbackDispatcher(createCustomerInput));
        final MutationGraphCall call = repository.getShopifyGraphClientFactory().getClient().mutateGraph(mutation);
        final SignUpResultHandler handler = new SignUpResultHandler(emitter);
        GraphResultKt.enqueueResult(call, handler);
    }
}
