/*
 * Shows saved signatures in a vertical list and lets the user go back or add a new one.
 * onCreateView inflates the binding, gets SignViewModel through a factory, reads the file path and
 * position from the arguments, and hands them to SignAdapter. subscribeUi then sets the layout
 * manager, pushes each LiveData update into the adapter and wires the two buttons. The add button
 * passes the same path and position to SignFragment under the same keys.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSelectSignBinding
import com.norralix.pdfscannerfree.camscanner.helpers.InjectorUtils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.adapters.SignAdapter
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel

class SelectSignFragment : BaseFragment() {

    var filePath: String? = null

    var pos: Int? = 0

    private lateinit var viewModel : SignViewModel

    private lateinit var binding : FragmentSelectSignBinding

    override fun setupView() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSelectSignBinding.inflate(inflater, container, false)

        // Without a context the view model and adapter are never set up, so only the bare layout
        // is returned.
        val context = context ?: return binding.root

        val factory = InjectorUtils.providerSignViewModelFactory(context)

        viewModel = ViewModelProviders.of(this, factory)
            .get(SignViewModel::class.java)

        arguments?.let {
            filePath = it.getString("key_uri_bitmap")
            // getInt returns 0 when the key is absent, so pos stays non-null whenever arguments
            // exist.
            pos = it.getInt("key_position_bitmap")

        }

        val adapter = SignAdapter(viewModel, activity!!, filePath, pos)

        binding.rcvSign.adapter = adapter

        subscribeUi(adapter)

        return binding.root
    }

    private fun subscribeUi(adapter: SignAdapter) {
        binding.rcvSign.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.signs.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                adapter.updateData(it)
            }
        })

        binding.imgCancelFrSelectSign.setOnClickListener {
            // Pops every entry above the one named EditFragment.TAG, leaving EditFragment on top;
            // flag 0 keeps that entry itself.
            fragmentManager?.popBackStack(EditFragment.TAG, 0)
        }

        binding.imgAddFrSelectSign.setOnClickListener {
            val fragment =  SignFragment()

            val fm = activity!!.supportFragmentManager

            val bundle = Bundle()
            bundle.putString("key_uri_bitmap", filePath)
            // pos!! holds because pos starts at 0 and is only ever set from getInt.
            bundle.putInt("key_position_bitmap", pos!!)

            fragment.arguments = bundle

            // addToBackStack(null) lets the back button return here from SignFragment.
            fm.beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit()
        }
    }
}
