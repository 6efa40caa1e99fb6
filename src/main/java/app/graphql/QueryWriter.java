/*
 * Writes storefront GraphQL operation text into one shared StringBuilder, and reads the JSON
 * answers into subclasses of the SDK's Storefront types. A build or customer call opens the
 * operation and hands the caller's definition a selection writer over that same builder. It then
 * appends the closing brace, so a definition must only append inside it and must finish before the
 * call returns. Input classes carry a defined-or-present flag beside each optional value. On the
 * reading side each response type overrides fieldParser so nested objects are built as the app's
 * subclasses, and its getters cast what get returns back to those subclasses.
 */
package app.graphql;

import app.json2.GraphId;
import app.json2.JsonWriter;
import app.json2.OptionalValue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.SchemaViolationError;

import java.io.Serializable;

/**
 * The app's storefront GraphQL writer and reader. The account code writes its customer queries and
 * mutations into the builders here, most of them text appended in place, and reads the answers
 * through the response types here. Builders and responses sit on the storefront SDK's (Storefront),
 * so a query written here goes through the same GraphClient, and an answer read here is also the
 * SDK's response type of the same name.
 */
public final class QueryWriter {

    /**
     * No instance is ever made; only the static factories and nested types are used.
     */
    private QueryWriter() {
    }

    /**
     * A query written with the SDK's root builder; the client reads its answer as Customer2.
     */
    public static Storefront.QueryRootQuery query(Storefront.QueryRootQueryDefinition definition) {
        // Delegates to Storefront.query unchanged, so the definition receives the SDK's own
        // QueryRootQuery builder, not the QueryRootQuery subclass declared below.
        return Storefront.query(definition);
    }

    /**
     * Each build writes "mutation{", lets the definition write its one field, and closes the brace.
     */
    public static MutationWriter build(Mutation definition) {
        // The opening text comes first, so the definition's fields land between mutation{ and the
        // brace appended after it returns. If the definition throws, nothing is returned and the
        // half-written text is dropped.
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationWriter query = new MutationWriter(queryString);
        definition.writeAddressMutation(query);
        queryString.append('}');
        return query;
    }

    /**
     * Same sequence for a MutationDefinition. MutationWriter extends ApiCall, which extends
     * MutationQuery, so one writer fits all three callback types. An implicitly typed lambda fits
     * all three build overloads, so callers pick one with an explicitly typed lambda or an
     * instance of the interface.
     */
    public static MutationWriter build(MutationDefinition definition) {
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationWriter query = new MutationWriter(queryString);
        definition.writeTo(query);
        queryString.append('}');
        return query;
    }

    /**
     * Same sequence again for QueryWritable, which receives the writer as an ApiCall.
     */
    public static MutationWriter build(QueryWritable definition) {
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationWriter query = new MutationWriter(queryString);
        definition.writeQuery(query);
        queryString.append('}');
        return query;
    }

    // What writes a query

    public interface Mutation {
        /**
         * The callback for build(Mutation). It gets the concrete MutationWriter, so everything
         * MutationQuery exposes, including its public builder, is reachable from here.
         */
        void writeAddressMutation(MutationWriter execute);
    }

    public interface MutationDefinition {
        /**
         * Receives the writer as MutationQuery, the type that exposes builder and a public
         * startField.
         */
        void writeTo(MutationQuery writer);
    }

    public interface QueryWritable {
        void writeQuery(ApiCall apiCall);
    }

    public interface CustomerQueryDefinition {
        /**
         * Used by the first customer overload; the selection it writes goes into a CustomerQuery
         * over the root's builder.
         */
        void define(CustomerQuery customer);
    }

    public interface QueryAppender {
        /**
         * Used by the second customer overload, which passes a QueryBuilder over the same text.
         */
        void appendAddressesQuery(QueryBuilder param);
    }

    public interface FieldAdder {
        /**
         * Used by the third customer overload. It sees only addField, though the object passed to
         * it is a CustomerQuery.
         */
        void addIdField(FieldWriter writer);
    }

    public interface SchemaDescriber {
        void describeCustomerSchema(CustomerSchemaBuilder customerSchemaBuilder);
    }

    // Roots

    /**
     * The query root: a customer selection written by one of the app's definitions.
     */
    public static class QueryRootQuery extends Storefront.QueryRootQuery {
        /**
         * The builder passed in becomes the SDK base's _queryBuilder, which every customer
         * overload and each selection writer append to.
         */
        public QueryRootQuery(StringBuilder builder) {
            super(builder);
        }

        /**
         * Writes the customer field with its token argument and an opening brace, lets the
         * definition append the selection, then closes the brace. The three overloads share this
         * shape and differ only in the callback and the writer type it receives. As with build, an
         * implicitly typed lambda fits every one of them.
         */
        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition definition) {
            startCustomer(customerAccessToken);
            definition.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, QueryAppender definition) {
            startCustomer(customerAccessToken);
            definition.appendAddressesQuery(new QueryBuilder(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, FieldAdder definition) {
            startCustomer(customerAccessToken);
            definition.addIdField(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /**
         * startField comes from the SDK base and opens the field. The argument list follows, with
         * the token as written by JsonWriter.writeQuoted, then an opening brace. That brace is
         * left open because the caller's selection must be written inside it; the calling overload
         * closes it.
         */
        private void startCustomer(String customerAccessToken) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            JsonWriter.writeQuoted(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
        }
    }

    /**
     * The mutation root. Its builder is public, as the definitions append to it directly.
     */
    public static class MutationQuery extends Storefront.MutationQuery {
        /**
         * The same StringBuilder the SDK base holds, so appending to it adds to the text that the
         * enclosing build returns.
         */
        public final StringBuilder builder;

        public MutationQuery(StringBuilder builder) {
            super(builder);
            this.builder = builder;
        }

        /**
         * Only forwards to the SDK's startField, so callers reach it as a public method of this
         * type.
         */
        @Override
        public void startField(String fieldName) {
            super.startField(fieldName);
        }

        /**
         * Does exactly what startField does with the same name.
         */
        public void writeOperationName(String fieldName) {
            startField(fieldName);
        }
    }

    /**
     * Adds nothing. It sits between MutationQuery and MutationWriter so that the writer build
     * creates can be handed to a QueryWritable.
     */
    public static class ApiCall extends MutationQuery {
        public ApiCall(StringBuilder builder) {
            super(builder);
        }
    }

    /**
     * The concrete writer every build overload creates. As the lowest subclass it fits Mutation,
     * MutationDefinition and QueryWritable alike.
     */
    public static class MutationWriter extends ApiCall {
        public MutationWriter(StringBuilder builder) {
            super(builder);
        }
    }

    // Selections inside a root

    public interface FieldWriter {
        /**
         * FieldWriter, CustomerSchemaBuilder and ErrorSchemaBuilder declare addField, and
         * UserErrorWriter declares field. Query's two methods match these, so the subclasses
         * implement them without code of their own.
         */
        void addField(String fieldName);
    }

    public interface CustomerSchemaBuilder {
        void addField(String fieldName);
    }

    public interface ErrorSchemaBuilder {
        void addField(String fieldName);
    }

    public interface UserErrorWriter {
        void field(String fieldName);
    }

    /**
     * One selection set written into the shared builder: each field after the first gets a comma.
     */
    public abstract static class Query<T extends Query> extends JsonWriter<T> {
        /**
         * queryBuilder and query are two names for the builder given to JsonWriter, so every write
         * lands in the root's text. Nothing in this class closes braces; the root's customer call
         * does that.
         */
        public final StringBuilder queryBuilder;
        public final StringBuilder query;

        protected Query(StringBuilder builder) {
            super(builder);
            this.queryBuilder = builder;
            this.query = builder;
        }

        /**
         * addField and field both append through JsonWriter.appendSeparated, so a field added by
         * either gets the same separator handling.
         */
        public void addField(String fieldName) {
            appendSeparated(fieldName);
        }

        public void field(String fieldName) {
            appendSeparated(fieldName);
        }
    }

    /**
     * Given to both CustomerQueryDefinition and FieldAdder callbacks. Through Query it already has
     * the addField that FieldWriter and CustomerSchemaBuilder ask for.
     */
    public static class CustomerQuery extends Query<CustomerQuery> implements FieldWriter, CustomerSchemaBuilder {
        public CustomerQuery(StringBuilder builder) {
            super(builder);
        }
    }

    /**
     * A separate type only so QueryAppender callbacks get their own parameter type; it writes
     * exactly as Query does.
     */
    public static class QueryBuilder extends Query<QueryBuilder> {
        public QueryBuilder(StringBuilder builder) {
            super(builder);
        }
    }

    /**
     * AddressQuery, AddressWriter and AddressFields, like QueryBuilder, add no behaviour to Query.
     */
    public static class AddressQuery extends Query<AddressQuery> {
        public AddressQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static class AddressWriter extends Query<AddressWriter> {
        public AddressWriter(StringBuilder builder) {
            super(builder);
        }
    }

    public static class AddressFields extends Query<AddressFields> {
        public AddressFields(StringBuilder builder) {
            super(builder);
        }
    }

    /**
     * Satisfies UserErrorWriter through field and ErrorSchemaBuilder through addField, and both
     * append the same way.
     */
    public static class UserErrorQuery extends Query<UserErrorQuery> implements UserErrorWriter, ErrorSchemaBuilder {
        public UserErrorQuery(StringBuilder builder) {
            super(builder);
        }
    }

    /**
     * UserErrorsWriter and NestedWriter inherit UserErrorQuery unchanged, so either can stand
     * wherever a UserErrorWriter or ErrorSchemaBuilder is wanted.
     */
    public static class UserErrorsWriter extends UserErrorQuery {
        public UserErrorsWriter(StringBuilder builder) {
            super(builder);
        }
    }

    public static class NestedWriter extends UserErrorQuery {
        public NestedWriter(StringBuilder builder) {
            super(builder);
        }
    }

    // Inputs

    /**
     * An input field: defined says whether it is sent at all; a defined null is sent as null.
     */
    public static final class InputField<T> implements Serializable {
        public final T value;
        public final boolean defined;

        public InputField(T value, boolean defined) {
            this.value = value;
            this.defined = defined;
        }

        /**
         * Each call makes a new instance with a null value and defined false, so fields start out
         * unsent rather than sent as null.
         */
        public static <T> InputField<T> undefined() {
            return new InputField<>(null, false);
        }
    }

    public static class CustomerCreateInput implements Serializable {
        /**
         * email and password are fixed at construction. The other fields start undefined and
         * change only through the setters below.
         */
        public final String email;
        public final String password;
        public InputField<String> firstName = InputField.undefined();
        public InputField<String> lastName = InputField.undefined();
        public InputField<String> phone = InputField.undefined();
        public InputField<Boolean> acceptsMarketing = InputField.undefined();

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        /**
         * Each setter marks its field defined even when the argument is null. So
         * setFirstName(null) sends firstName as null, while an untouched lastName stays undefined.
         * Each setter returns this for chaining.
         */
        public CustomerCreateInput setFirstName(String firstName) {
            this.firstName = new InputField<>(firstName, true);
            return this;
        }

        public CustomerCreateInput setLastName(String lastName) {
            this.lastName = new InputField<>(lastName, true);
            return this;
        }

        public CustomerCreateInput setPhone(String phone) {
            this.phone = new InputField<>(phone, true);
            return this;
        }

        public CustomerCreateInput setAcceptsMarketing(Boolean acceptsMarketing) {
            this.acceptsMarketing = new InputField<>(acceptsMarketing, true);
            return this;
        }
    }

    /**
     * Both values are required and final; there are no optional fields to track.
     */
    public static class CustomerAccessTokenCreateInput implements Serializable {
        public final String email;
        public final String password;

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /**
     * A mailing address to save. A field that was set is present, even when set to null.
     */
    public static class AddressInput implements Serializable {
        /**
         * Every field starts as OptionalValue.empty(), and the setters below replace a field with
         * an OptionalValue flagged true. company, firstName, lastName and phone have no setter
         * here; being public, they are changed by assigning an OptionalValue to them directly.
         */
        public OptionalValue<String> address1 = OptionalValue.empty();
        public OptionalValue<String> address2 = OptionalValue.empty();
        public OptionalValue<String> city = OptionalValue.empty();
        public OptionalValue<String> company = OptionalValue.empty();
        public OptionalValue<String> country = OptionalValue.empty();
        public OptionalValue<String> firstName = OptionalValue.empty();
        public OptionalValue<String> lastName = OptionalValue.empty();
        public OptionalValue<String> phone = OptionalValue.empty();
        public OptionalValue<String> province = OptionalValue.empty();
        public OptionalValue<String> zip = OptionalValue.empty();

        /**
         * As in CustomerCreateInput, setAddress1(null) still marks the field present, with a null
         * value, and each setter returns this.
         */
        public AddressInput setAddress1(String address1) {
            this.address1 = new OptionalValue<>(address1, true);
            return this;
        }

        public AddressInput setAddress2(String address2) {
            this.address2 = new OptionalValue<>(address2, true);
            return this;
        }

        public AddressInput setCity(String city) {
            this.city = new OptionalValue<>(city, true);
            return this;
        }

        public AddressInput setCountry(String country) {
            this.country = new OptionalValue<>(country, true);
            return this;
        }

        public AddressInput setProvince(String province) {
            this.province = new OptionalValue<>(province, true);
            return this;
        }

        public AddressInput setZip(String zip) {
            this.zip = new OptionalValue<>(zip, true);
            return this;
        }
    }

    // Responses: each is the SDK's response of the same field, read further into the types here

    /** The query root's answer. */
    public static class Customer2 extends Storefront.QueryRoot {
        /**
         * The fields are handed to the SDK base; the override below decides which type the
         * customer field becomes.
         */
        public Customer2(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // Only the customer field is redirected, to the app's Customer, which is what makes
            // the cast in getCustomer hold. All other fields keep the base parsing.
            if (fieldName.equals("customer")) {
                return object(key, Customer::new);
            }
            return super.fieldParser(fieldName, key);
        }

        @Override
        public Customer getCustomer() {
            // The cast relies on fieldParser having built a Customer for this key.
            return (Customer) get("customer");
        }
    }

    /** The mutation root's answer. */
    public static class MutationRoot extends Storefront.Mutation {
        public MutationRoot(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // customerCreate and customerAddressCreate become the app's payload types. Any other
            // mutation field is parsed by the base and read through the inherited getters.
            switch (fieldName) {
                case "customerCreate":
                    return object(key, CustomerCreate::new);
                case "customerAddressCreate":
                    return object(key, CustomerAddressCreate::new);
                default:
                    return super.fieldParser(fieldName, key);
            }
        }

        @Override
        public CustomerCreate getCustomerCreate() {
            // Both getters cast what fieldParser stored for their key.
            return (CustomerCreate) get("customerCreate");
        }

        @Override
        public CustomerAddressCreate getCustomerAddressCreate() {
            return (CustomerAddressCreate) get("customerAddressCreate");
        }
    }

    public static class Customer extends Storefront.Customer {
        public Customer(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // id is read as text into a GraphId, while defaultAddress and addresses become
            // AddressNode and AddressConnection, so nested addresses are the app's types too. key
            // is passed on to jsonAsString and object unchanged.
            switch (fieldName) {
                case "id":
                    return value -> new GraphId(jsonAsString(value, key));
                case "defaultAddress":
                    return object(key, AddressNode::new);
                case "addresses":
                    return object(key, AddressConnection::new);
                default:
                    return super.fieldParser(fieldName, key);
            }
        }

        @Override
        public GraphId getId() {
            // These getter overrides narrow their return types to the app's classes, and each cast
            // matches a case in fieldParser.
            return (GraphId) get("id");
        }

        @Override
        public AddressNode getDefaultAddress() {
            return (AddressNode) get("defaultAddress");
        }

        @Override
        public AddressConnection getAddresses() {
            return (AddressConnection) get("addresses");
        }
    }

    public static class AddressConnection extends Storefront.MailingAddressConnection {
        public AddressConnection(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // Each edge in the list becomes an AddressEdge. No getEdges override is needed, since
            // an AddressEdge is still a MailingAddressEdge for the inherited getter.
            if (fieldName.equals("edges")) {
                return list(key, object(key, AddressEdge::new));
            }
            return super.fieldParser(fieldName, key);
        }
    }

    public static class AddressEdge extends Storefront.MailingAddressEdge {
        public AddressEdge(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // node becomes an AddressNode, which getNode below casts back.
            if (fieldName.equals("node")) {
                return object(key, AddressNode::new);
            }
            return super.fieldParser(fieldName, key);
        }

        @Override
        public AddressNode getNode() {
            return (AddressNode) get("node");
        }
    }

    /** A mailing address; its country code is read as the code's text. */
    public static class AddressNode extends Storefront.MailingAddress {
        public AddressNode(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // countryCodeV2 is kept as a CountryCode holding the raw text and is not converted
            // during parsing. The conversion to the SDK's enum happens in getCountryCodeV2, on
            // every call.
            switch (fieldName) {
                case "id":
                    return value -> new GraphId(jsonAsString(value, key));
                case "countryCodeV2":
                    return value -> new CountryCode(jsonAsString(value, key));
                default:
                    return super.fieldParser(fieldName, key);
            }
        }

        @Override
        public GraphId getId() {
            return (GraphId) get("id");
        }

        /** The SDK's country code for the parsed text, or null when the field wasn't read. */
        @Override
        public Storefront.CountryCode getCountryCodeV2() {
            CountryCode code = (CountryCode) get("countryCodeV2");
            // What an unrecognised code turns into is decided by fromGraphQl, not here.
            return code == null ? null : Storefront.CountryCode.fromGraphQl(code.value);
        }
    }

    /** A two-letter country code as the storefront sends it, e.g. GB. */
    public static final class CountryCode implements Serializable {
        /**
         * The code exactly as the answer held it. toString returns it unchanged, so string
         * concatenation shows the raw code.
         */
        public final String value;

        public CountryCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class CustomerCreate extends Storefront.CustomerCreatePayload {
        public CustomerCreate(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // customer and userErrors are parsed into a Customer and a list of UserError. Unlike
            // CustomerAddressCreate, this class adds no getters, so the inherited ones return
            // those objects typed as the SDK's classes.
            switch (fieldName) {
                case "customer":
                    return object(key, Customer::new);
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return super.fieldParser(fieldName, key);
            }
        }
    }

    public static class CustomerAddressCreate extends Storefront.CustomerAddressCreatePayload {
        public CustomerAddressCreate(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        protected Storefront.FieldParser fieldParser(String fieldName, String key) {
            // customerAddress becomes an AddressNode, read back by the getter below; userErrors is
            // handled as in CustomerCreate.
            switch (fieldName) {
                case "customerAddress":
                    return object(key, AddressNode::new);
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return super.fieldParser(fieldName, key);
            }
        }

        @Override
        public AddressNode getCustomerAddress() {
            return (AddressNode) get("customerAddress");
        }
    }

    /**
     * Adds nothing to the SDK's UserError; the payload parsers above build this type for each
     * entry in userErrors.
     */
    public static class UserError extends Storefront.UserError {
        public UserError(JsonElement fields) throws SchemaViolationError {
            super(fields);
        }
    }
}
