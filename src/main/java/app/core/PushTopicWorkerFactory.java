package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker;

import work.AssistedWorkerFactory;

public class PushTopicWorkerFactory implements AssistedWorkerFactory {

  @Override
  public ListenableWorker createWorker(Context ctx, WorkerParameters params) {
    // Every call builds a new worker from the products API, currency formatter and data store that
    // owner.component returns at that moment.
    AppComponent component=owner.component;
    return new PushNotificationTopicSubscriptionWorker(ctx, params, component.getProductsApi(), component.getCurrencyFormatter(), component.getDataStore());
  }

  public final AppComponent owner;

  public PushTopicWorkerFactory(AppComponent owner_) {
    owner=owner_;
  }

}
