package app.di.module

// Members of the singleton graph's module (AppModule) that nothing reads yet: providers of the
// Retrofit services of later parts of the app (conversations, notifications, events,
// client, content, dining, news, service), whose API interfaces do not exist in the project yet,
// and the builder of the graph's id 44. They were moved here unchanged from AppModule's companion
// object (as top-level functions) and come back into AppModule, and into the graph, with those
// parts. This file stays in compile-excludes.txt until then.

import app.di.AppComponentImpl
import app.events2.EventsApi
import client.ClientApi
import content.ContentApi
import conversations.ConversationsApi
import dagger.internal.Preconditions
import dining.DiningApi
import network.NetworkModule
import news.NewsApi
import newsmodule.NewsModuleHost
import notifications.NotificationsApi
import retrofit2.Retrofit
import service.ServiceApi
import servicecontent.ServiceContentApi

/**
 * The graph's id 44 (AppComponentImpl's remoteApi, read only by the pending
 * createPreferencesRepository, which casts it to a PreferenceStore). ChatLookupEmpty built it as
 * below, but AppModule has no provideRemoteApi: the module functions that take (NetworkModule,
 * Retrofit) are provideEventsApi and provideClientApi; which one it is stays open until the
 * preferences part comes in. Goes back into ChatLookupEmpty as `44 -> return ...`.
 */
fun remoteApiBinding(component: AppComponentImpl): Any? {
    return AppModule.provideRemoteApi(
        component.remoteApiModule,
        component.mainRetrofit.get() as Retrofit
    )
}

fun provideConversationsApi(module: ChatModule, retrofit: Retrofit): ConversationsApi {
    return retrofit.create(ConversationsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideNotificationsApi(module: ApiModule, retrofit: Retrofit): NotificationsApi {
    return retrofit.create(NotificationsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideEventsApi(module: NetworkModule, retrofit: Retrofit): EventsApi {
    return retrofit.create(EventsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideClientApi(module: NetworkModule, retrofit: Retrofit): ClientApi {
    return retrofit.create(ClientApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideContentApi(
    module: ApiModule,
    retrofit: Retrofit
): ContentApi {
    return retrofit.create(ContentApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideServiceContentApi(
    module: ServiceModuleHost,
    retrofit: Retrofit
): ServiceContentApi {
    return retrofit.create(ServiceContentApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideDiningApi(
    module: ApiModule,
    retrofit: Retrofit
): DiningApi {
    return retrofit.create(DiningApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideNewsApi(
    module: NewsModuleHost,
    retrofit: Retrofit
): NewsApi {
    return retrofit.create(NewsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}

fun provideServiceApi(
    module: ServiceModuleHost,
    retrofit: Retrofit
): ServiceApi {
    return retrofit.create(ServiceApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
}
