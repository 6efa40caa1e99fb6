// Stand-in for the Shopify Mobile Buy SDK's generated Storefront schema classes
// (com.shopify.mobilebuysdk:buy3, not served by Maven Central). Like the SDK's, it writes the
// GraphQL query text through com.shopify.graphql.support (which is served) and reads the JSON
// response into response objects whose values get(field) returns. It holds only the customer
// fields, mutations and inputs the app's sign-in, sign-up and address code use through it; the
// app's own app.graphql.QueryWriter writes the rest of that text itself on these builders and reads
// answers into its subclasses of these response types.
package com.shopify.buy3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Storefront {

    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("{");
        QueryRootQuery query = new QueryRootQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationQuery query = new MutationQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    /** Reads one field value of a response object: null, or the value parse gives. */
    public interface FieldParser {
        Object parse(JsonElement value) throws SchemaViolationError;
    }

    /**
     * Base of the response objects here: each field is read by the parser that fieldParser names
     * for it, and unknown fields are a schema violation, as in the SDK.
     */
    public abstract static class Response<T extends Response> extends AbstractResponse<T> {
        protected Response() {
        }

        protected final void read(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                if (fieldName.equals("__typename")) {
                    responseData.put(key, jsonAsString(field.getValue(), key));
                    continue;
                }
                FieldParser parser = fieldParser(fieldName, key);
                if (parser == null) {
                    throw new SchemaViolationError(this, key, field.getValue());
                }
                responseData.put(key, field.getValue().isJsonNull() ? null : parser.parse(field.getValue()));
            }
        }

        protected abstract FieldParser fieldParser(String fieldName, String key);

        protected final FieldParser string(String key) {
            return value -> jsonAsString(value, key);
        }

        protected final FieldParser id(String key) {
            return value -> new ID(jsonAsString(value, key));
        }

        protected final FieldParser object(String key, FieldParser objectParser) {
            return value -> objectParser.parse(jsonAsObject(value, key));
        }

        protected final FieldParser list(String key, FieldParser elementParser) {
            return value -> {
                List<Object> list = new ArrayList<>();
                JsonArray array = jsonAsArray(value, key);
                for (JsonElement element : array) {
                    list.add(element.isJsonNull() ? null : elementParser.parse(element));
                }
                return list;
            };
        }

        /**
         * This always answers false, whereas the SDK's generated types answer true for fields that
         * hold response objects.
         */
        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    // Query root

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        protected QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static class QueryRoot extends Response<QueryRoot> {
        public QueryRoot(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            if (fieldName.equals("customer")) {
                return object(key, Customer::new);
            }
            return null;
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }
    }

    // Mutation root

    public interface MutationQueryDefinition {
        void define(MutationQuery _queryBuilder);
    }

    public static class MutationQuery extends Query<MutationQuery> {
        protected MutationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input,
                CustomerAccessTokenCreatePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerRecover(String email, CustomerRecoverPayloadQueryDefinition queryDef) {
            startField("customerRecover");
            _queryBuilder.append("(email:");
            Query.appendQuotedString(_queryBuilder, email.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerRecoverPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static class Mutation extends Response<Mutation> {
        public Mutation(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerAccessTokenCreate":
                    return object(key, CustomerAccessTokenCreatePayload::new);
                case "customerAccessTokenCreateWithMultipass":
                    return object(key, CustomerAccessTokenCreateWithMultipassPayload::new);
                case "customerRecover":
                    return object(key, CustomerRecoverPayload::new);
                case "customerCreate":
                    return object(key, CustomerCreatePayload::new);
                case "customerAddressCreate":
                    return object(key, CustomerAddressCreatePayload::new);
                case "customerDefaultAddressUpdate":
                    return object(key, CustomerDefaultAddressUpdatePayload::new);
                default:
                    return null;
            }
        }

        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() {
            return (CustomerAccessTokenCreatePayload) get("customerAccessTokenCreate");
        }

        public CustomerAccessTokenCreateWithMultipassPayload getCustomerAccessTokenCreateWithMultipass() {
            return (CustomerAccessTokenCreateWithMultipassPayload) get("customerAccessTokenCreateWithMultipass");
        }

        public CustomerCreatePayload getCustomerCreate() {
            return (CustomerCreatePayload) get("customerCreate");
        }

        public CustomerAddressCreatePayload getCustomerAddressCreate() {
            return (CustomerAddressCreatePayload) get("customerAddressCreate");
        }
    }

    // Customer

    public interface CustomerQueryDefinition {
        void define(CustomerQuery _queryBuilder);
    }

    public static class CustomerQuery extends Query<CustomerQuery> {
        protected CustomerQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerQuery id() {
            startField("id");
            return this;
        }

        public CustomerQuery email() {
            startField("email");
            return this;
        }

        public CustomerQuery firstName() {
            startField("firstName");
            return this;
        }

        public CustomerQuery lastName() {
            startField("lastName");
            return this;
        }

        public CustomerQuery phone() {
            startField("phone");
            return this;
        }

        public CustomerQuery defaultAddress(MailingAddressQueryDefinition queryDef) {
            startField("defaultAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Customer extends Response<Customer> {
        public Customer(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public Customer(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "id":
                    return id(key);
                case "email":
                case "firstName":
                case "lastName":
                case "phone":
                    return string(key);
                case "defaultAddress":
                    return object(key, MailingAddress::new);
                case "addresses":
                    return object(key, MailingAddressConnection::new);
                default:
                    return null;
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public MailingAddress getDefaultAddress() {
            return (MailingAddress) get("defaultAddress");
        }

        public MailingAddressConnection getAddresses() {
            return (MailingAddressConnection) get("addresses");
        }
    }

    // Mailing addresses

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery _queryBuilder);
    }

    /** MailingAddress is a Node: its id is always asked for, as the SDK does. */
    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        protected MailingAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MailingAddressQuery address1() {
            startField("address1");
            return this;
        }

        public MailingAddressQuery address2() {
            startField("address2");
            return this;
        }

        public MailingAddressQuery city() {
            startField("city");
            return this;
        }

        public MailingAddressQuery province() {
            startField("province");
            return this;
        }

        public MailingAddressQuery zip() {
            startField("zip");
            return this;
        }

        public MailingAddressQuery countryCodeV2() {
            startField("countryCodeV2");
            return this;
        }

        public MailingAddressQuery phone() {
            startField("phone");
            return this;
        }
    }

    public static class MailingAddress extends Response<MailingAddress> implements Node {
        public MailingAddress(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public MailingAddress(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "id":
                    return id(key);
                case "address1":
                case "address2":
                case "city":
                case "province":
                case "zip":
                case "country":
                case "phone":
                    return string(key);
                case "countryCodeV2":
                    return value -> CountryCode.fromGraphQl(jsonAsString(value, key));
                default:
                    return null;
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "MailingAddress";
        }

        @Override
        public ID getId() {
            return (ID) get("id");
        }

        public CountryCode getCountryCodeV2() {
            return (CountryCode) get("countryCodeV2");
        }
    }

    public static class MailingAddressConnection extends Response<MailingAddressConnection> {
        public MailingAddressConnection(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public MailingAddressConnection(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            if (fieldName.equals("edges")) {
                return list(key, object(key, MailingAddressEdge::new));
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        public List<MailingAddressEdge> getEdges() {
            return (List<MailingAddressEdge>) get("edges");
        }
    }

    public static class MailingAddressEdge extends Response<MailingAddressEdge> {
        public MailingAddressEdge(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public MailingAddressEdge(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            if (fieldName.equals("node")) {
                return object(key, MailingAddress::new);
            }
            return null;
        }

        public MailingAddress getNode() {
            return (MailingAddress) get("node");
        }
    }

    public enum CountryCode {
        AD,
        AE,
        AF,
        AG,
        AI,
        AL,
        AM,
        AO,
        AQ,
        AR,
        AS,
        AT,
        AU,
        AW,
        AX,
        AZ,
        BA,
        BB,
        BD,
        BE,
        BF,
        BG,
        BH,
        BI,
        BJ,
        BL,
        BM,
        BN,
        BO,
        BQ,
        BR,
        BS,
        BT,
        BV,
        BW,
        BY,
        BZ,
        CA,
        CC,
        CD,
        CF,
        CG,
        CH,
        CI,
        CK,
        CL,
        CM,
        CN,
        CO,
        CR,
        CU,
        CV,
        CW,
        CX,
        CY,
        CZ,
        DE,
        DJ,
        DK,
        DM,
        DO,
        DZ,
        EC,
        EE,
        EG,
        EH,
        ER,
        ES,
        ET,
        FI,
        FJ,
        FK,
        FM,
        FO,
        FR,
        GA,
        GB,
        GD,
        GE,
        GF,
        GG,
        GH,
        GI,
        GL,
        GM,
        GN,
        GP,
        GQ,
        GR,
        GS,
        GT,
        GU,
        GW,
        GY,
        HK,
        HM,
        HN,
        HR,
        HT,
        HU,
        ID,
        IE,
        IL,
        IM,
        IN,
        IO,
        IQ,
        IR,
        IS,
        IT,
        JE,
        JM,
        JO,
        JP,
        KE,
        KG,
        KH,
        KI,
        KM,
        KN,
        KP,
        KR,
        KW,
        KY,
        KZ,
        LA,
        LB,
        LC,
        LI,
        LK,
        LR,
        LS,
        LT,
        LU,
        LV,
        LY,
        MA,
        MC,
        MD,
        ME,
        MF,
        MG,
        MH,
        MK,
        ML,
        MM,
        MN,
        MO,
        MP,
        MQ,
        MR,
        MS,
        MT,
        MU,
        MV,
        MW,
        MX,
        MY,
        MZ,
        NA,
        NC,
        NE,
        NF,
        NG,
        NI,
        NL,
        NO,
        NP,
        NR,
        NU,
        NZ,
        OM,
        PA,
        PE,
        PF,
        PG,
        PH,
        PK,
        PL,
        PM,
        PN,
        PR,
        PS,
        PT,
        PW,
        PY,
        QA,
        RE,
        RO,
        RS,
        RU,
        RW,
        SA,
        SB,
        SC,
        SD,
        SE,
        SG,
        SH,
        SI,
        SJ,
        SK,
        SL,
        SM,
        SN,
        SO,
        SR,
        SS,
        ST,
        SV,
        SX,
        SY,
        SZ,
        TC,
        TD,
        TF,
        TG,
        TH,
        TJ,
        TK,
        TL,
        TM,
        TN,
        TO,
        TR,
        TT,
        TV,
        TW,
        TZ,
        UA,
        UG,
        UM,
        US,
        UY,
        UZ,
        VA,
        VC,
        VE,
        VG,
        VI,
        VN,
        VU,
        WF,
        WS,
        YE,
        YT,
        ZA,
        ZM,
        ZW,
        UNKNOWN_VALUE;

        public static CountryCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            try {
                return CountryCode.valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }

        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    // Access tokens

    public static class CustomerAccessTokenCreateInput implements Serializable {
        private final String email;
        private final String password;

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            _queryBuilder.append("{email:");
            Query.appendQuotedString(_queryBuilder, email.toString());
            _queryBuilder.append(",password:");
            Query.appendQuotedString(_queryBuilder, password.toString());
            _queryBuilder.append('}');
        }
    }

    public interface CustomerAccessTokenQueryDefinition {
        void define(CustomerAccessTokenQuery _queryBuilder);
    }

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        protected CustomerAccessTokenQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenQuery accessToken() {
            startField("accessToken");
            return this;
        }

        public CustomerAccessTokenQuery expiresAt() {
            startField("expiresAt");
            return this;
        }
    }

    public static class CustomerAccessToken extends Response<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerAccessToken(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "accessToken":
                // Here expiresAt stays the raw string from the JSON, whereas the SDK parses it
                // into a date-time value.
                case "expiresAt":
                    return string(key);
                default:
                    return null;
            }
        }

        public String getAccessToken() {
            return (String) get("accessToken");
        }
    }

    public interface CustomerAccessTokenCreatePayloadQueryDefinition {
        void define(CustomerAccessTokenCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenCreatePayloadQuery extends Query<CustomerAccessTokenCreatePayloadQuery> {
        protected CustomerAccessTokenCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreatePayloadQuery userErrors(UserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new UserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerAccessTokenCreatePayload extends Response<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerAccessTokenCreatePayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerAccessToken":
                    return object(key, CustomerAccessToken::new);
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return null;
            }
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }
    }

    public static class CustomerAccessTokenCreateWithMultipassPayload
            extends Response<CustomerAccessTokenCreateWithMultipassPayload> {
        public CustomerAccessTokenCreateWithMultipassPayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerAccessTokenCreateWithMultipassPayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerAccessToken":
                    return object(key, CustomerAccessToken::new);
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                default:
                    return null;
            }
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }
    }

    // Password recovery

    public interface CustomerRecoverPayloadQueryDefinition {
        void define(CustomerRecoverPayloadQuery _queryBuilder);
    }

    public static class CustomerRecoverPayloadQuery extends Query<CustomerRecoverPayloadQuery> {
        protected CustomerRecoverPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerRecoverPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerRecoverPayloadQuery userErrors(UserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new UserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerRecoverPayload extends Response<CustomerRecoverPayload> {
        public CustomerRecoverPayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerRecoverPayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return null;
            }
        }
    }

    // Customer creation

    public static class CustomerCreatePayload extends Response<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerCreatePayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customer":
                    return object(key, Customer::new);
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return null;
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }
    }

    // Customer addresses

    public static class CustomerAddressCreatePayload extends Response<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerAddressCreatePayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerAddress":
                    return object(key, MailingAddress::new);
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return null;
            }
        }

        public MailingAddress getCustomerAddress() {
            return (MailingAddress) get("customerAddress");
        }
    }

    public static class CustomerDefaultAddressUpdatePayload extends Response<CustomerDefaultAddressUpdatePayload> {
        public CustomerDefaultAddressUpdatePayload(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerDefaultAddressUpdatePayload(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "customerUserErrors":
                    return list(key, object(key, CustomerUserError::new));
                case "userErrors":
                    return list(key, object(key, UserError::new));
                default:
                    return null;
            }
        }
    }

    // Errors

    public interface UserErrorQueryDefinition {
        void define(UserErrorQuery _queryBuilder);
    }

    public static class UserErrorQuery extends Query<UserErrorQuery> {
        protected UserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public UserErrorQuery field() {
            startField("field");
            return this;
        }

        public UserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public static class UserError extends Response<UserError> {
        public UserError(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public UserError(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "field":
                    return list(key, string(key));
                case "message":
                    return string(key);
                default:
                    return null;
            }
        }

        public String getMessage() {
            return (String) get("message");
        }

        @Override
        public String toString() {
            return getMessage();
        }
    }

    public interface CustomerUserErrorQueryDefinition {
        void define(CustomerUserErrorQuery _queryBuilder);
    }

    public static class CustomerUserErrorQuery extends Query<CustomerUserErrorQuery> {
        protected CustomerUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CustomerUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public static class CustomerUserError extends Response<CustomerUserError> {
        public CustomerUserError(JsonObject fields) throws SchemaViolationError {
            read(fields);
        }

        public CustomerUserError(JsonElement fields) throws SchemaViolationError {
            this((JsonObject) fields);
        }

        @Override
        protected FieldParser fieldParser(String fieldName, String key) {
            switch (fieldName) {
                case "field":
                    return list(key, string(key));
                case "message":
                    return string(key);
                default:
                    return null;
            }
        }

        public String getMessage() {
            return (String) get("message");
        }

        @Override
        public String toString() {
            return getMessage();
        }
    }
}
