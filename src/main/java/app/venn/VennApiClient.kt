/*
 * Declares the backend's REST API as a Retrofit interface and adapts part of it to the category,
 * checkout, menu and review interfaces this class implements. Retrofit generates the VennRetrofit
 * implementation once, in the constructor. Each override forwards to that service, and the ones
 * returning RxJava 3 types convert the RxJava 2 Observable through a buffered Flowable. Calls with
 * no override are reached through the public service field. Nothing goes over the network until a
 * returned Observable or Single is subscribed.
 */
package app.venn

import app.category2.VennEndpoint
import app.checkout3.CheckoutApi
import app.reviews.JudgeMeService
import app.catalog.CategoryMenuEndpoint
import com.dorravex.android.network.AuctionBidCount
import com.dorravex.android.network.AuctionBidRequest
import com.dorravex.android.network.BasicCustomerDetailsRequest
import com.dorravex.android.network.BusinessRegistrationRequest
import com.dorravex.android.network.CustomerRegistrationRequest
import com.dorravex.android.network.NewCustomerRequest
import com.dorravex.android.network.RestockNotificationRequest
import com.dorravex.android.network.SaveAddressesRequest
import com.dorravex.android.network.ShippingRateTaxResponse
import com.dorravex.android.network.ShoppableInstagramPost
import com.dorravex.library.blog.BlogCategory
import com.dorravex.library.blog.BlogPost
import com.dorravex.library.product.Product
import com.dorravex.model.AuctionBid
import com.dorravex.model.Category
import com.dorravex.model.Checkout
import com.dorravex.model.CheckoutOrderRequest
import com.dorravex.model.CheckoutSummaryRequest
import com.dorravex.model.CheckoutSummaryResponse
import com.dorravex.model.CreateCheckoutResponse
import com.dorravex.model.CreateOrderResponse
import com.dorravex.model.Customer
import com.dorravex.model.JudgeMeResponse
import com.dorravex.model.MultipassLoginRequest
import com.dorravex.model.MultipassResponse
import com.dorravex.model.OrderResponse
import com.dorravex.model.PagedProducts
import com.dorravex.model.Tag
import com.dorravex.model.config.CategoryMenu
import com.dorravex.model.config.InfoConfig
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The given Retrofit must be able to adapt RxJava 2 Observable and Single return types and convert
 * the model bodies. Relative paths resolve against its base URL.
 */
class VennApiClient(retrofit : Retrofit) : VennEndpoint, CheckoutApi, CategoryMenuEndpoint, JudgeMeService{

    /**
     * Several methods share one path and differ only in which query parameters they send, so the
     * server picks its behaviour from the parameters present.
     */
    interface VennRetrofit {
        /**
         * Uses page-number paging; getProductsByCategoryCursor hits the same path with a cursor in
         * place of page.
         */
        @GET("shopify/products")
        fun getProductsByCategory(
            @Query("categoryId") categoryId: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Observable<List<Product>>

        @GET("shopify/products")
        fun getProductsByCategoryCursor(
            @Query("categoryId") categoryId: String,
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String
        ): Observable<List<Product>>

        @GET("shopify/product")
        fun getProduct(
            @Query("id") id: String,
            @Query("handle") handle: String,
            @Query("metafields") metafields: Boolean
        ): Observable<Product>

        /**
         * ids travels as a single string, so callers must join several ids themselves, as
         * getCategoriesPage does for categories.
         */
        @GET("shopify/products")
        fun getProductsByIds(
            @Query("ids") ids: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Observable<List<Product>>

        /**
         * Sends only handles; no limit or page parameters are attached.
         */
        @GET("shopify/products")
        fun getProductsByHandles(
            @Query("handles") handles: String
        ): Observable<List<Product>>

        @GET("shopify/blog-posts")
        fun getBlogPosts(
            @Query("limit") limit: Int
        ): Observable<List<BlogPost>>

        @GET("shopify/blog-post")
        fun getBlogPost(
            @Query("blogHandle") blogHandle: String,
            @Query("articleHandle") articleHandle: String
        ): Observable<BlogPost>

        @GET("shopify/article")
        fun getArticle(
            @Query("articleId") articleId: String
        ): Observable<BlogPost>

        @GET("shopify/categorised-blog-posts")
        fun getCategorisedBlogPosts(
            @Query("categoryId") categoryId: String
        ): Observable<List<BlogPost>>

        @GET("shopify/blog-categories")
        fun getBlogCategories(): Observable<List<BlogCategory>>

        /**
         * Uses page-based search; searchProductsByCursor shares the path and swaps page for
         * cursor.
         */
        @GET("shopify/search/products")
        fun searchProducts(
            @Query("searchTerm") searchTerm: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Observable<List<Product>>

        @GET("shopify/filtered-products")
        fun getFilteredProducts(
            @Query("tag") tag: String
        ): Observable<List<Product>>

        @GET("shopify/relevant-tags")
        fun getRelevantTags(
            @Query("categoryId") categoryId: String
        ): Observable<List<Tag>>

        @GET("shopify/category")
        fun getCategory(
            @Query("handle") handle: String
        ): Observable<Category>

        @GET("shopify/menu")
        fun getMenu(
            @Query("handle") handle: String
        ): Observable<CategoryMenu>

        @GET("shopify/categories")
        fun getCategories(
            @Query("ids") ids: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Observable<List<Category>>

        /**
         * A null identifier leaves the parameter out of the URL, because Retrofit omits null query
         * values.
         */
        @GET("customer")
        fun getCustomer(@Query("multipassIdentifier") multipassIdentifier: String?): Observable<Customer>

        /**
         * The three restock calls post the same request type to different paths, and each maps the
         * response body to Unit.
         */
        @POST("shopify/restock-notification")
        fun addRestockNotification(@Body request: RestockNotificationRequest): Observable<Unit>

        @POST("shopify/remove-restock-notification")
        fun removeRestockNotification(@Body request: RestockNotificationRequest): Observable<Unit>

        @POST("shopify/remove-all-restock-notifications")
        fun removeAllRestockNotifications(@Body request: RestockNotificationRequest): Observable<Unit>

        @GET("shopify/checkout")
        fun getCheckout(
            @Query("id") id: String
        ): Observable<Checkout>

        @POST("shopify/register-customer")
        fun registerCustomer(@Body request: CustomerRegistrationRequest): Observable<Customer>

        /**
         * Returns a Single, as getPagedProducts does; every other call here returns an Observable.
         */
        @POST("shopify/multipass")
        fun loginMultipass(@Body request: MultipassLoginRequest): Single<MultipassResponse>

        @GET("shopify/shipping-rate-tax")
        fun getShippingRateTax(
            @Query("countryCode") countryCode: String,
            @Query("total") total: String
        ): Observable<ShippingRateTaxResponse>

        @GET("shopify/available-shipping-destinations")
        fun getAvailableShippingDestinations(): Observable<List<String>>

        /**
         * The leading slash makes Retrofit resolve this path against the host root and drop any
         * path part of the base URL, unlike every other entry here.
         */
        @POST("/save-new-customer")
        fun saveNewCustomer(@Body request: NewCustomerRequest): Observable<Unit>

        @POST("shopify/save-addresses")
        fun saveAddresses(@Body request: SaveAddressesRequest): Observable<Unit>

        @POST("shopify/save-business-registration")
        fun saveBusinessRegistration(@Body request: BusinessRegistrationRequest): Observable<Unit>

        @POST("shopify/save-basic-cutomer-details")
        fun saveBasicCustomerDetails(@Body request: BasicCustomerDetailsRequest): Observable<Unit>

        @GET("auction/auctionBid/highest")
        fun getHighestAuctionBid(
            @Query("productId") productId: String
        ): Observable<AuctionBid>

        @POST("auction/auctionBid")
        fun placeAuctionBid(@Body request: AuctionBidRequest): Observable<Unit>

        @GET("auction/customer-auction-bids")
        fun getCustomerAuctionBids(
            @Query("customerId") customerId: String,
            @Query("customerEmail") customerEmail: String
        ): Observable<List<AuctionBid>>

        @GET("auction/auctionBid/count")
        fun getAuctionBidCount(@Query("productId") productId: String): Observable<AuctionBidCount>

        /**
         * sortKey goes out under a different query name than in getSortedProducts. Every entry of
         * params is appended as an extra query parameter beside the fixed ones.
         */
        @GET("products")
        fun getPagedProducts(
            @Query("categoryId") categoryId: String,
            @Query("cursor") cursor: String,
            @Query("venn_sort_order") sortKey: String,
            @QueryMap params: Map<String, String>
        ): Single<PagedProducts>

        @GET("shopify/search/products")
        fun searchProductsByCursor(
            @Query("searchTerm") searchTerm: String,
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String
        ): Observable<List<Product>>

        /**
         * A null query or cursor is left out of the URL, while reverse is always sent as true or
         * false.
         */
        @GET("shopify/sorted-products")
        fun getSortedProducts(
            @Query("categoryId") categoryId: String,
            @Query("sortKey") sortKey: String,
            @Query("reverse") reverse: Boolean,
            @Query("query") query: String?,
            @Query("cursor") cursor: String?
        ): Observable<List<Product>>

        /**
         * The order-creating endpoints share CheckoutOrderRequest; see submitOrder and createOrder
         * below for which override reaches which path.
         */
        @POST("shopify/checkout")
        fun createCheckout(@Body checkoutOrderRequest: CheckoutOrderRequest): Observable<CreateCheckoutResponse>

        @POST("shopify/order-with-credit")
        fun createOrderWithCredit(@Body checkoutOrderRequest: CheckoutOrderRequest): Observable<CreateOrderResponse>

        @POST("shopify/order")
        fun createOrder(@Body checkoutOrderRequest: CheckoutOrderRequest): Observable<OrderResponse>

        @POST("shopify/checkout-summary")
        fun getCheckoutSummary(@Body checkoutSummaryRequest: CheckoutSummaryRequest): Observable<CheckoutSummaryResponse>

        @GET("judgeme/reviews")
        fun getJudgeMeReviews(@Query("productHandle") productHandle: String): Observable<JudgeMeResponse>

        @GET("shoppable-instagram-posts")
        fun getShoppableInstagramPosts(
            @Query("username") username: String,
            @Query("candidId") candidId: String,
            @Query("covetId") covetId: String,
            @Query("type") type: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int
        ): Observable<List<ShoppableInstagramPost>>

        @GET("info")
        fun getInfo(): Observable<InfoConfig>
    }

    /**
     * Created once per client. Each subscription to an Observable or Single from this proxy issues
     * a new HTTP call.
     */
    val service: VennRetrofit = retrofit.create(VennRetrofit::class.java)

    /**
     * Not part of any implemented interface, so the result stays RxJava 2.
     */
    fun getInfo(): Observable<InfoConfig> {
        return service.getInfo()
    }

    /**
     * Example: ids ["a", "b", "c"] are sent as "c,b,a", so the server receives them in reverse
     * order; a single id is sent unchanged.
     */
    override fun getCategoriesPage(
        ids: List<String>,
        limit: Int,
        page: Int
    ): io.reactivex.rxjava3.core.Observable<List<Category>> {
        // Comma-joins the ids starting from the last one; an empty list throws.
        return service.getCategories(ids.reduceRight { id, acc -> "$acc,$id" }, limit, page).toRxJava3()
    }

    /**
     * productHandle is passed straight through as a query parameter, and the result stays RxJava
     * 2.
     */
    override fun fetchReviews(productHandle: String): Observable<JudgeMeResponse> {
        return service.getJudgeMeReviews(productHandle)
    }

    override fun createCheckout(request: CheckoutOrderRequest): Observable<CreateCheckoutResponse> {
        return service.createCheckout(request)
    }

    /**
     * submitOrder posts to the plain order endpoint, while createOrder below uses the with-credit
     * endpoint, so the override names do not match the Retrofit methods.
     */
    override fun submitOrder(request: CheckoutOrderRequest): Observable<OrderResponse> {
        return service.createOrder(request)
    }

    /**
     * cartId is sent as the id query parameter.
     */
    override fun getCheckout(cartId: String): Observable<Checkout> {
        return service.getCheckout(cartId)
    }

    /**
     * Maps to createOrderWithCredit and returns CreateOrderResponse, not the OrderResponse that
     * submitOrder returns.
     */
    override fun createOrder(request: CheckoutOrderRequest): Observable<CreateOrderResponse> {
        return service.createOrderWithCredit(request)
    }

    /**
     * Converted to RxJava 3 for VennEndpoint. A Retrofit body Observable emits one item, which the
     * buffering backpressure strategy keeps rather than drops.
     */
    override fun getCategoryByHandle(handle: String): io.reactivex.rxjava3.core.Observable<Category> {
        return service.getCategory(handle).toRxJava3()
    }

    /** VennEndpoint's callers work in RxJava 3; the service answers in RxJava 2. */
    private fun <T : Any> Observable<T>.toRxJava3(): io.reactivex.rxjava3.core.Observable<T> =
        io.reactivex.rxjava3.core.Observable.fromPublisher(toFlowable(io.reactivex.BackpressureStrategy.BUFFER))

    /**
     * Stays RxJava 2, unlike getCategoryByHandle, so no conversion takes place.
     */
    override fun fetchCategoryMenu(handle: String): Observable<CategoryMenu> {
        return service.getMenu(handle)
    }
}
