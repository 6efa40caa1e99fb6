package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public class PushTopicWorkerFactory implements WorkerAssistedFactory<PushNotificationTopicSubscriptionWorker> {

  @Override
  public PushNotificationTopicSubscriptionWorker create(Context ctx, WorkerParameters params) {
    // Every call builds a new worker from the orders products repository, data store and config
    // that owner.component returns at that moment.
    AppComponent component=owner.component;
    return new PushNotificationTopicSubscriptionWorker(ctx, params, component.getOrdersProductsRepository(), component.getVennSharedPreferences(), component.getVennConfig());
  }

  public final AppComponent owner;

  public PushTopicWorkerFactory(AppComponent owner_) {
    owner=owner_;
  }

}
