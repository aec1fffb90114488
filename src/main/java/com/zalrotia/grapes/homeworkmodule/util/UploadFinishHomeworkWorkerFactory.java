package com.zalrotia.grapes.homeworkmodule.util;

import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces UploadFinishHomeworkWorker.Factory2, not a worker.
 */
public final class UploadFinishHomeworkWorkerFactory implements Factory<UploadFinishHomeworkWorker.Factory2> {
  private final Provider<HomeworkFactory> homeworkStoreProvider;

  private final Provider<CommonService> homeworkApiProvider;

  public UploadFinishHomeworkWorkerFactory(Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    this.homeworkStoreProvider = homeworkStoreProvider;
    this.homeworkApiProvider = homeworkApiProvider;
  }

  @Override
  public UploadFinishHomeworkWorker.Factory2 get() {
    // The providers themselves are handed over, not their values. This class never calls get() on
    // them, so the store and CommonService are resolved only when Factory2 does.
    return new UploadFinishHomeworkWorker.Factory2(homeworkStoreProvider, homeworkApiProvider);
  }

  public static UploadFinishHomeworkWorkerFactory create(
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    return new UploadFinishHomeworkWorkerFactory(homeworkStoreProvider, homeworkApiProvider);
  }

  public static UploadFinishHomeworkWorker.Factory2 newInstance(
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    return new UploadFinishHomeworkWorker.Factory2(homeworkStoreProvider, homeworkApiProvider);
  }
}
