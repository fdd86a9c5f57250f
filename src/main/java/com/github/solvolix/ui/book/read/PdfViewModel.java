/*
 * Holds the state of the PDF reader: the loaded file and page source, the last error message, the
 * active search job, a page state pair and an event channel. dispatchIntent starts loading from an
 * Intent as a coroutine. setPageIndex and resetView update the shared page state that pageFlow
 * wraps.
 */
package com.github.solvolix.ui.book.read;

import android.app.Application;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.data.entities.Book;
import com.github.solvolix.help.coroutine.Coroutine;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.github.solvolix.base.BaseViewModel;
import app.core.BufferedFlow;
import app.core.EventFlow;
import app.core.LiveValue;
import app.core.PdfSource;
import app.core.SharedFlows;
import app.core.StateFlows;
import app.core.UriSource;

public final class PdfViewModel extends BaseViewModel {
    /**
     * The current search job; PdfSearchListener sets it and cancels it before starting another.
     */
    public Coroutine coroutine;
    public String errorMessage;
    public final MutableStateFlow<Pair<Integer, Integer>> pageState;
    public final BufferedFlow pageFlow;
    public UriSource pdfFile;
    /** The password the document is opened with. */
    public String password;
    public final MutableSharedFlow<Object> eventChannel;
    public final EventFlow eventFlow;
    public final LiveValue dialogState = new LiveValue();
    public PdfSource pageSource = new PdfSource();
    public Book book;

    public PdfViewModel(Application application) {
        super(application);
        Integer top = 0;
        // Page state starts as the pair (0, 0), and resetView restores that same value.
        pageState = StateFlows.create(new Pair<>(top, top));
        pageFlow = new BufferedFlow(pageState);
        // The buffer holds 200 events, and when it is full, emitters suspend instead of dropping
        // events.
        eventChannel = SharedFlows.create(200, BufferOverflow.SUSPEND);
        eventFlow = new EventFlow(eventChannel);
    }

    public final void dispatchIntent(Intent intent) {
        // onSearch is not involved; load failures from the intent go to the OpenFailedCallback error
        // callback.
        execute(new OpenIntentTask(this, intent, null)).errorCallback = new Coroutine.Callback(new OpenFailedCallback(this, null));
    }

    public final void setPageIndex(int i) {
        MutableStateFlow<Pair<Integer, Integer>> state = this.pageState;
        // Only the first element is replaced and the second is kept; for example, (3, 7) after
        // setPageIndex(5) becomes (5, 7).
        Pair<Integer, Integer> pair = state.getValue();
        state.setValue(new Pair<>(i, pair.getSecond()));

    }

    /**
     * Clears the view's x collection and its v and w flags, redraws, sets y to -1 and puts the
     * page state back to (0, 0), dropping any page index set before.
     */
    public final void resetView(PDFView pdfView) {
        pdfView.x.clear();
        Integer top = 0;
        pdfView.v = false;
        pdfView.w = false;
        pdfView.invalidate();
        pdfView.y = -1;
        Pair<Integer, Integer> integerPair = new Pair<>(top, top);
        MutableStateFlow<Pair<Integer, Integer>> state = this.pageState;
        state.setValue(integerPair);
    }

    // The body of dispatchIntent's coroutine: openPdfFromIntent (DispatchIntentOpen.kt)
    public static final class OpenIntentTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final PdfViewModel viewModel;
        public final Intent intent;

        public OpenIntentTask(PdfViewModel viewModel, Intent intent, Continuation<?> completion) {
            this.viewModel = viewModel;
            this.intent = intent;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
            return DispatchIntentOpenKt.openPdfFromIntent(viewModel, intent, scope, continuation);
        }
    }

    // dispatchIntent's error callback: handleOpenFailure (HandleOpenFailure.kt)
    public static final class OpenFailedCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final PdfViewModel viewModel;

        public OpenFailedCallback(PdfViewModel viewModel, Continuation<?> completion) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
            HandleOpenFailureKt.handleOpenFailure(viewModel, (Throwable) error);
            return kotlin.Unit.INSTANCE;
        }
    }

    // The body of the page loading coroutine: loadPdfView (LoadPdfView.kt)
    public static final class LoadPdfTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final PDFView pdfView;
        public final PdfViewModel viewModel;

        public LoadPdfTask(PDFView pdfView, PdfViewModel viewModel, Continuation<?> completion) {
            this.pdfView = pdfView;
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
            return LoadPdfViewKt.loadPdfView(viewModel, pdfView, continuation);
        }
    }

    // The body of the search coroutine: searchPdf (SearchPdf.kt)
    public static final class SearchTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final PDFView pdfView;
        public final String query;
        public final PdfViewModel viewModel;

        public SearchTask(PDFView pdfView, String query, PdfViewModel viewModel, Continuation<?> completion) {
            this.pdfView = pdfView;
            this.query = query;
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
            return SearchPdfKt.searchPdf(viewModel, pdfView, query, continuation);
        }
    }

    // The search's success callback: onSearchFinished (SearchFinished.kt)
    public static final class SearchFinishedCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final PdfViewModel viewModel;

        public SearchFinishedCallback(PdfViewModel viewModel, Continuation<?> completion) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object result, Continuation<? super kotlin.Unit> continuation) {
            SearchFinishedKt.onSearchFinished(viewModel);
            return kotlin.Unit.INSTANCE;
        }
    }
}
