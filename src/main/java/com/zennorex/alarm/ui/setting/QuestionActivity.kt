/*
 * Shows a Q&A screen that loads its questions from the network and lists them. onCreate sets up
 * the toolbar and list adapter, then starts a request whose result is reshaped on a background
 * thread and delivered to the adapter on the main thread. The request's Disposable sits in a
 * CompositeDisposable that onDestroy disposes, ending delivery once the screen is gone.
 */
package com.zennorex.alarm.ui.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zennorex.alarm.R
import com.zennorex.alarm.base.net.RetrofitManager
import com.zennorex.alarm.databinding.ActivityQuestionBinding
import com.zennorex.alarm.ui.pet.adpter.QuestionAnswerAdapter
import com.zennorex.alarm.util.StatusBarUtil
import com.landarix.base.util.ToastUtil
import com.zhihu.matisse.ui.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QuestionActivity : BaseActivity() {
    private val compositeDisposable = CompositeDisposable()

    private lateinit var binding: ActivityQuestionBinding

    private lateinit var questionAdapter: QuestionAnswerAdapter


    override fun layoutId(): Int {
        return R.layout.activity_question
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_question)

        // initView must run first: the success callback writes to questionAdapter, a lateinit that
        // initView assigns.
        initView()
        initListener()
    }

    private fun initView() {
        binding.headerView.toolbarTitle.text = "Q&A"

        questionAdapter = QuestionAnswerAdapter()
        binding.recyclerview.adapter = questionAdapter
    }

    private fun initListener() {
        binding.headerView.toolbarNavBack.setOnClickListener { finish() }

        val subscription = RetrofitManager.service
            .getByCode("Petural", 4)
            // Join each question's detail lines and number its title
            .map {
                // This map runs on the io scheduler because it comes before observeOn; responses
                // with any other code pass through unchanged.
                if (it.code == "0") {
                    // A null list is skipped. For example, the first item titled "Foo" becomes "1.
                    // Foo", and details "a" and "b" become "a\nb\n", keeping the trailing newline.
                    it.data?.forEachIndexed { index, questionModel ->
                        val concatBuilder = StringBuilder()
                        questionModel.detailList.forEach { detail ->
                            concatBuilder.append(detail.detailContent).append("\n")
                        }
                        questionModel.concatStr = concatBuilder.toString()
                        questionModel.title = "${index + 1}. ${questionModel.title}"
                    }
                }
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "0") {
                    // The list is copied into a new ArrayList before it goes to the adapter; for
                    // other codes the list is left as it was.
                    questionAdapter.setNewInstance(ArrayList(it.data))
                }
            }, {
                // Any error from the request or the map step ends up here.
                ToastUtil.toastCenter("Network Error")
            })

        addSubscription(subscription)

    }

    private fun addSubscription(subscription: Disposable) {
        compositeDisposable.add(subscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
