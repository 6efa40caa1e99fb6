package account;

import app.dispatch.CallbackDispatcher;

public final class CreateCustomerSubscriber implements uk.g_2 {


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
    public final void e(uk.f_2 emitter) {
        // Email and password go through the constructor. First and last name are set as separate
        // fields.
        final lf.o_2.x1_2 createCustomerInput = new lf.o_2.x1_2(email, password);
        createCustomerInput.x = of.d_2.a(firstName);
        createCustomerInput.y = of.d_2.a(lastName);
        // A is set to Boolean.TRUE on every signup.
        createCustomerInput.A = of.d_2.a(Boolean.TRUE);
        final lf.o_2.w3_2 mutation = lf.o_2.a(new CallbackDispatcher(createCustomerInput));
        final lf.k_2 call = repository.graphClientFactory.getClient().a(mutation);
        // The outcome reaches the caller only through emitter, via SignUpResultHandler.
        final SignUpResultHandler handler = new SignUpResultHandler(emitter);
        ((mf.e_2) call).c(handler);
    }
}
