/*
 * A subclass of the GraphQL support library's ID that also keeps the same string in a public final
 * field.
 */
package app.json2;

import com.shopify.graphql.support.ID;

/**
 * A node id read from a GraphQL response: the support library's ID, whose text the callers read as
 * value.
 */
public class GraphId extends ID {

	public final String value;

	public GraphId(String value) {
		super(value);
		this.value = value;
	}

}
