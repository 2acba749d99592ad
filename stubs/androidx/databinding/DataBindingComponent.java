// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here): the
// component handed to bindings; this app declares no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
