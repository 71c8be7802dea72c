package view;

public class PackageView {
}
